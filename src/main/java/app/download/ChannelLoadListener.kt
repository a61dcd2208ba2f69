/*
 * Mirrors player state into a Compose boolean: true when playback reaches STATE_READY, false for
 * any other state, and set to true again on a playback error.
 */
package app.download

import androidx.compose.runtime.MutableState
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

internal class ChannelLoadListener(
    private val loadingState: MutableState<Boolean>
) : Player.Listener {

    override fun onPlayerError(error: PlaybackException) {
        loadingState.value = true
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val state: Boolean = playbackState == Player.STATE_READY
        loadingState.value = state
    }
}
