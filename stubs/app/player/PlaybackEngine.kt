// Stand-in: Media3's ExoPlayerImpl under the readable name app.player.PlaybackEngine: the same type as
// player.ExoPlayerImpl (Kotlin callers only).
package app.player

typealias PlaybackEngine = player.ExoPlayerImpl
