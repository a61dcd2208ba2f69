// Stand-in: Media3's BasePlayer under the readable name app.playback.PlaybackControls: the same type as
// playback.PlaybackControls (Kotlin callers only).
package app.playback

typealias PlaybackControls = playback.PlaybackControls
