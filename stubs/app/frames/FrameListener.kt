// Stand-in: Media3's Player.Listener under the readable names app.frames.FrameListener and app.chat.CameraInstance
// (the listeners DisposeAction2 kinds 4 and 8 remove from a player).
package app.frames

typealias FrameListener = androidx.media3.common.Player.Listener
