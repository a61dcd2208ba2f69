package app.story

import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The story camera's close (dismissCamera, after the session is reset): the screen's entry
 * progress runs back while it slides away, then the caller's dismiss runs, unless the screen has
 * already gone (session no longer active).
 */
class CloseAction(
    private val session: FlagCounter,
    private val scope: CoroutineScope,
    private val exitProgress: l1.c_2,
    private val exitOffset: l1.c_2,
    private val onDismiss: x2.c1_2<() -> Unit>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            launch { exitOffset.real.animateTo(1f, tween(220)) }
            exitProgress.real.animateTo(0f, tween(220))
            if (session.flag) onDismiss.value.invoke()
        }
    }
}
