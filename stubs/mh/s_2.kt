// Stand-in: an R8 class under the minified name mh.s_2 that no file shows: a buffer ([buffer], okio's) of [size]
// bytes, as app.stub.DummyPlatformBridge.buffer builds it.
package mh

class s_2(@JvmField val buffer: yh.i_2, @JvmField val size: Int)
