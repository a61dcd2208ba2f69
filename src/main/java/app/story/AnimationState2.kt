package app.story

import app.chat.StoryCameraController
import kotlinx.coroutines.CoroutineScope

/**
 * The story camera's torch effect, keyed by the bound camera, lens, bind, resume, close and
 * activity: AnimationState.checkCameraInfo with the screen's activity as the allowance, resumed as
 * the request and closing as the suppression.
 */
class AnimationState2(
    private val camera: StoryCameraController,
    private val isActive: Boolean,
    private val resumed: x2.c1_2<Boolean>,
    private val closing: x2.c1_2<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AnimationState.checkCameraInfo(camera, isActive, resumed, closing)
    }
}
