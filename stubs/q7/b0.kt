// Stand-in: Media3's ExoPlayerImpl under the minified name q7.b0, around a real ExoPlayer: a g7.g_2 (BasePlayer)
// and a q7.n_2 / player.Dispatcher (ExoPlayer). Minified members: B = playbackState, O = setPlayWhenReady,
// S = setVolume, u = currentPosition, z = duration; readable ones as in ExoPlayer (listeners: its listener set). Players are made as player.ExoPlayerImpl (a b0),
// so that the readable and the minified casts both hold.
package q7

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

open class b0(final override val exoPlayer: ExoPlayer) : g7.g_2(exoPlayer), player.Dispatcher {
    fun B(): Int = exoPlayer.playbackState
    fun O(playWhenReady: Boolean) { exoPlayer.playWhenReady = playWhenReady }
    fun S(volume: Float) { exoPlayer.volume = volume }
    fun u(): Long = exoPlayer.currentPosition
    fun z(): Long = exoPlayer.duration

    fun state(): Int = exoPlayer.playbackState
    fun position(): Long = exoPlayer.currentPosition
    fun duration(): Long = exoPlayer.duration

    fun getPlaybackState(): Int = exoPlayer.playbackState
    fun getCurrentPosition(): Long = exoPlayer.currentPosition
    fun setPlayWhenReady(playWhenReady: Boolean) { exoPlayer.playWhenReady = playWhenReady }
    fun prepare() = exoPlayer.prepare()
    fun release() = exoPlayer.release()
    fun stop() = exoPlayer.stop()
    fun clearMediaItems() = exoPlayer.clearMediaItems()
    fun addListener(listener: Player.Listener) = exoPlayer.addListener(listener)
    fun removeListener(listener: Player.Listener) = exoPlayer.removeListener(listener)

    /** ExoPlayerImpl's listener set under its field name: add/remove are the player's addListener/removeListener. */
    val listeners: Listeners get() = Listeners(exoPlayer)

    class Listeners(private val player: ExoPlayer) {
        fun add(listener: Player.Listener) = player.addListener(listener)
        fun remove(listener: Player.Listener) = player.removeListener(listener)
    }
}
