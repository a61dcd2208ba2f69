/*
 * Runs one of three fade animations on an Animatable, picked by caseIndex: case 0 holds the
 * content fully visible and then fades it out, while the other cases fade out and then fire the
 * stored callback.
 */
package app.story

import app.internal.Animatable
import app.internal.AnimationSpecs
import app.internal.EasingCurves
import app.state2.MutableState
import kotlinx.coroutines.delay

class FadeSequence(
    val caseIndex: Int,
    val animator: Animatable,
    val callbackHolder: MutableState<(() -> Unit)?>,
) {
    suspend fun run() {
        when (caseIndex) {
            0 -> fadeInThenOut()
            1 -> fadeOut(235)
            else -> fadeOut(190)
        }
    }

    private suspend fun fadeInThenOut() {
        // With no callback stored, case 0 hides the content at once instead of holding it visible.
        if (callbackHolder.value == null) {
            animator.snapTo(0f)
            return
        }
        animator.snapTo(1f)
        delay(700L)
        animator.animateTo(0f, AnimationSpecs.tween(260, easing = EasingCurves.fadeEasing))
    }

    private suspend fun fadeOut(duration: Int) {
        animator.animateTo(0f, AnimationSpecs.tween(duration, easing = EasingCurves.fadeEasing))
        // Case 1 and every other index end here, so a callback must be stored before run is
        // called.
        callbackHolder.value!!.invoke()
    }
}
