// Stand-in: Media3's androidx.media3.common.PlaybackException (a player's error) under the readable name
// app.load.LoadError (Kotlin callers only).
package app.load

typealias LoadError = androidx.media3.common.PlaybackException
