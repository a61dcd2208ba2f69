// Stand-in: Media3's BasePlayer under the minified name g7.g_2 (readable: playback.PlaybackControls), around a real
// Player: f = isPlaying, g = pause, i(command, positionMs) = seekToCurrentItem.
package g7

import androidx.media3.common.Player
import playback.PlaybackControls

abstract class g_2(player: Player) : PlaybackControls(player) {
    fun f(): Boolean = isPlaying()
    fun g() = pause()
    fun i(command: Int, positionMs: Long) = seekTo(command, positionMs)
}
