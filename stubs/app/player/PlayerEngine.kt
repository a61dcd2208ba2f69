// Stand-in: Media3's ExoPlayerImpl under the readable name app.player.PlayerEngine: the same type as
// player.ExoPlayerImpl (Kotlin callers only).
package app.player

typealias PlayerEngine = player.ExoPlayerImpl
