package app.dispatch

import androidx.media3.ui.PlayerView
import app.story.PlayerStateListener
import kotlin.jvm.internal.Ref

/**
 * Posted to a story video's view once its first frame is shown (PlayerStateListener): runs [onReady] once,
 * while the view is still there ([posted] keeps a second post from running it again).
 */
class SwitchRunnable(
    private val posted: Ref.BooleanRef,
    private val listener: PlayerStateListener,
    private val onReady: x2.c1_2<Any?>,
    private val playerView: x2.c1_2<PlayerView?>,
) : Runnable {
    override fun run() {
        if (posted.element || playerView.value == null) return
        posted.element = true
        (onReady.value as? () -> Unit)?.invoke()
    }
}
