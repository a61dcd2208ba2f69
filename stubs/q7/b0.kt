// Stand-in: Media3's ExoPlayerImpl under the minified name q7.b0: a g7.g_2 (BasePlayer) around a real ExoPlayer,
// adding the members the minified code calls: B = playbackState, O = setPlayWhenReady, S = setVolume, z = duration.
package q7

import androidx.media3.exoplayer.ExoPlayer

class b0(@JvmField val exoPlayer: ExoPlayer) : g7.g_2(exoPlayer), n_2 {
    fun B(): Int = exoPlayer.playbackState
    fun O(playWhenReady: Boolean) { exoPlayer.playWhenReady = playWhenReady }
    fun S(volume: Float) { exoPlayer.volume = volume }
    fun z(): Long = exoPlayer.duration
}
