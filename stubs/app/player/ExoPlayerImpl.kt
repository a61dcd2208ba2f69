// Stand-in: Media3's ExoPlayerImpl under the readable name app.player.ExoPlayerImpl: the same type as
// player.ExoPlayerImpl (Kotlin callers only).
package app.player

typealias ExoPlayerImpl = player.ExoPlayerImpl
