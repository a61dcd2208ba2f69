// Stand-in: the error code that DispatchTask kind 8 reports (Media3's PlaybackException error code, boxed).
package app.error

class ErrorCode(@JvmField val code: Int)
