package app.story

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The story camera's opening animation as a launched block (CameraProgressJob restarts it): kind 1 runs the
 * progress Animatable up to 1 over 320 ms, as the screen's first opening does.
 */
class CameraProgressCoroutine(
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val animatable: l1.c_2,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (kind == 1) {
            animatable.c(1f, l1.d_2.l(320, 0, l1.x_2.a))
        }
    }
}

/**
 * The lens switch reached its lens: the camera is bound with [targetFacing] by a bind run newer than the one
 * recorded when the switch began, no bind failed meanwhile, and the camera is ready and present.
 */
fun isCameraBound(
    targetFacing: Int,
    boundFacing: Int?,
    recordedBindRun: Int,
    bindRun: Int,
    bindFailed: Boolean,
    ready: Boolean,
    hasCamera: Boolean,
): Boolean = boundFacing == targetFacing && bindRun != recordedBindRun && !bindFailed && ready && hasCamera

/** Lowers a busy flag (the lens switch's, on every exit). */
fun clearFlag(state: x2.c1_2<Boolean>) {
    state.value = false
}
