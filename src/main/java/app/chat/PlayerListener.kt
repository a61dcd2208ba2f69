package app.chat

import android.os.Handler
import android.os.Looper
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.firestore.Dispatcher
import app.state2.MutableState

/**
 * The player listener ListenerRegistrar registers on [player] (and DisposeAction2 kind 4 removes): the player's
 * volume tells [mutedState] (muted at 0), its first rendered frame makes [visibleState] true and an idle player
 * false again, and a playback error prepares the player again after [retryDelay] ms. No file shows what
 * [presenceState] and [callState] follow, so the listener leaves them as its host set them.
 */
class PlayerListener(
    private val retryDelay: Long,
    private val player: Dispatcher,
    private val mutedState: MutableState<Boolean>,
    private val visibleState: MutableState<Boolean>,
    @Suppress("unused") private val presenceState: MutableState<Boolean>,
    @Suppress("unused") private val callState: MutableState<Boolean>,
) : Player.Listener {
    override fun onVolumeChanged(volume: Float) {
        mutedState.value = volume == 0f
    }

    override fun onRenderedFirstFrame() {
        visibleState.value = true
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        if (playbackState == Player.STATE_IDLE) visibleState.value = false
    }

    override fun onPlayerError(error: PlaybackException) {
        Handler(Looper.getMainLooper()).postDelayed({ (player as q7.b0).prepare() }, retryDelay)
    }
}
