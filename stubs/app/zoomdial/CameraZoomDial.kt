// Stand-in: Media3's ExoPlayer under the readable names app.zoomdial.CameraZoomDial (the player interface,
// player.Dispatcher) and CameraZoomDialImpl (the player implementation, q7.b0), as DisposeAction2 kinds 4 and 8
// take a player down: its listener removed, play-when-ready off, stop, release.
package app.zoomdial

typealias CameraZoomDial = player.Dispatcher
typealias CameraZoomDialImpl = q7.b0
