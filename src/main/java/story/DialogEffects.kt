package story

import androidx.compose.animation.core.tween
import app.messages.delete.dismissOnce
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** LaunchedEffect of DialogsKt.animatedDialog (kind 22): the dialog's [progress] runs from 0 to 1 as it opens. */
class AnimatableLaunchEffect(
    @JvmField val kind: Int,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val progress: l1.c_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progress.animateTo(1f, tween(220))
    }
}

/**
 * LaunchedEffect of DialogsKt.animatedDialog keyed on its flag: when the caller turns [flag] on, the dialog
 * closes with its dismiss animation (once) and then runs the caller's newest onDismiss.
 */
class VisibilityEffect(
    @JvmField val flag: Boolean,
    @JvmField val scope: CoroutineScope,
    @JvmField val dismissing: x2.c1_2<Any?>,
    @JvmField val progress: l1.c_2,
    @JvmField val onDismiss: x2.d3_2<*>,
    @JvmField val continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(effectScope: CoroutineScope) {
        if (flag) dismissOnce(scope, dismissing, progress, onDismiss)
    }
}

/** The dismiss animation (kind 2): [progress] back to 0, then the newest onDismiss held by [onDismiss]. */
class DismissAnimationBlock(
    @JvmField val progress: l1.c_2,
    @JvmField val onDismiss: x2.d3_2<*>,
    @JvmField val continuation: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        progress.animateTo(0f, tween(160))
        (onDismiss.value as Function0<*>).invoke()
    }
}
