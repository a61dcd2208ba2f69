// Stand-in: Media3's ExoPlayer under the readable name app.player.MediaPlayback: the same type as player.Dispatcher
// (Kotlin callers only).
package app.player

typealias MediaPlayback = player.Dispatcher
