/*
 * Turns player callbacks into writes on shared state holders. An error reports not playing and
 * runs the error handler. A state change reports playing only after readiness. Readiness reads the
 * player's state and posts a SwitchRunnable to the view, if one is set.
 */
package app.story

import androidx.media3.ui.PlayerView
import app.dispatch.SwitchRunnable
import app.load.LoadError
import app.load.LoadStatusCallback
import app.player.Dispatcher
import kotlin.jvm.internal.Ref
import q7.b0
import app.state2.c1_2

class PlayerStateListener(
    val player: Dispatcher,
    val ready: c1_2<Boolean>,
    val playingState: c1_2<(Boolean) -> Unit>,
    val playerView: c1_2<PlayerView?>,
    val posted: Ref.BooleanRef,
    val onReady: c1_2<Any?>,
    val ended: c1_2<Boolean>,
    val volume: c1_2<(Float) -> Unit>,
    val onError: c1_2<() -> Unit>,
) : LoadStatusCallback {

    override fun onPlayerError(error: LoadError) {
        playingState.value(false)
        onError.value()
    }

    // 3 is the ready state, 4 the ended state.
    override fun onPlaybackStateChanged(playbackState: Int) {
        playingState.value(ready.value && (playbackState == 3 || playbackState == 4))
        if (playbackState == 4) {
            ended.value = true
            volume.value(1f)
        }
    }
    override fun onPlayerReady() {
        ready.value = true
        // The cast to b0 throws if the dispatcher is of another type.
        playingState.value((player as b0).B() == 3 || (player as b0).B() == 4)
        playerView.value?.post(SwitchRunnable(posted, this, onReady, playerView))
    }
}
