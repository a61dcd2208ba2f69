package app.story

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * KeyframeSequence in the lowered launch shape its callers use (`KeyframeSequence(kind, null, animatable)` as a
 * `launch` block, BalanceRefreshCoroutine and LoadingDotsCoroutine): runs sequence [kind] on the animatable's
 * real Float animatable. The completion is always null there.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun KeyframeSequence(kind: Int, completion: Continuation<*>?, animatable: l1.c_2): suspend CoroutineScope.() -> Unit = {
    KeyframeSequence(kind, animatable.real as Animatable<Float, AnimationVector1D>).run()
}
