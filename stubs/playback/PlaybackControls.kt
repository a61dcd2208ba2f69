// Stand-in: Media3's BasePlayer under the readable name playback.PlaybackControls (minified: g7.g_2), around a real
// Player. It is not itself a Player: its seekTo(command, positionMs) is BasePlayer's seekToCurrentItem (seek within
// the current item; [command] is the Player command it stands for, 5 = COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM), which
// would clash with Player.seekTo(mediaItemIndex, positionMs). Hand [player] to views such as PlayerView.
package playback

import androidx.media3.common.Player

abstract class PlaybackControls(@JvmField val player: Player) {
    fun isPlaying(): Boolean = player.isPlaying
    fun pause() = player.pause()
    fun seekTo(command: Int, positionMs: Long) = player.seekTo(positionMs)
}
