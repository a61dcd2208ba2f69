/*
 * Settles a drag once it is released. If the offset is at or past minus threshold, it calls
 * perform(0) on the feedback object, slides the offset to minus dragOffset, sets visible, waits
 * 235 ms and then runs onEnd. Any smaller pull springs the offset back to zero.
 */
package app.chat

import app.common.HapticFeedback
import app.internal.Animatable
import app.internal.AnimationSpecs
import app.internal.Easing
import app.state2.FloatState
import app.state2.MutableState
import app.story.FloatValueSetter
import kotlinx.coroutines.delay

internal class AnimateThenInvokeJob(
    private val threshold: Float,
    private val scroller: HapticFeedback,
    private val dragOffset: Float,
    private val offset: FloatState,
    private val visible: MutableState<Boolean>,
    private val onEnd: MutableState<(() -> Unit)?>,
) {
    suspend fun run() {
        // Not dragged past the threshold: spring back to rest.
        if (!(offset.floatValue <= -threshold)) {
            Animatable(offset.floatValue).animateTo(
                0f,
                AnimationSpecs.springSpec(0.5f, 1500f),
                FloatValueSetter(offset, 13),
            )
            return
        }

        scroller.perform(0)
        // A 105 ms linear tween. animateTo suspends until it finishes, so visible is set only
        // after the slide.
        Animatable(offset.floatValue).animateTo(
            -dragOffset,
            AnimationSpecs.tweenSpec(105, 0, Easing.linear),
            FloatValueSetter(offset, 12),
        )
        visible.value = true
        delay(235L)

        // onEnd is read only after the delay, and a null callback is skipped.
        onEnd.value?.invoke()
    }
}
