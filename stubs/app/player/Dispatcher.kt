// Stand-in: Media3's ExoPlayer and ExoPlayerImpl under the readable names app.player.Dispatcher / MediaPlayback and
// app.player.ExoPlayerImpl / PlayerEngine / PlaybackEngine: the same types as player.Dispatcher / player.ExoPlayerImpl
// (Kotlin callers only).
package app.player

typealias Dispatcher = player.Dispatcher
typealias ExoPlayerImpl = player.ExoPlayerImpl
typealias PlayerEngine = player.ExoPlayerImpl
typealias MediaPlayback = player.Dispatcher
typealias PlaybackEngine = player.ExoPlayerImpl
