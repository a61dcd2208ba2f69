// Stand-in: Media3's BasePlayer under the minified name g7.g_2: a ForwardingPlayer over the real player, with the
// minified members f = isPlaying, g = pause, i(command, positionMs) = seek within the current item.
package g7

import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.Player

open class g_2(player: Player) : ForwardingPlayer(player) {
    fun f(): Boolean = isPlaying
    fun g() = pause()

    /** BasePlayer.seekToCurrentItem: [command] is the Player command the seek stands for (5 = seek in item). */
    fun i(command: Int, positionMs: Long) = seekTo(positionMs)
}
