/*
 * Animates the controller to 1 when expanded and to 0 otherwise, using a standard-eased tween
 * timed by variant and direction.
 */
package app.chat

import bare.Animatable
import app.internal.AnimationSpecs
import app.internal.Easing

suspend fun fadeToggle(
    variant: Int,
    controller: Animatable<Float, *>,
    expanded: Boolean,
) {
    val progress = if (expanded) 1f else 0f
    // Variant 0 takes 300 ms to expand and 240 ms to collapse; any other variant takes 500 ms and
    // 180 ms.
    when (variant) {
        0 -> controller.animateTo(
            progress,
            AnimationSpecs.tween(durationMillis = if (expanded) 300 else 240, easing = Easing.standard),
        )

        else -> controller.animateTo(
            progress,
            AnimationSpecs.tween(durationMillis = if (expanded) 500 else 180, easing = Easing.standard),
        )
    }
}
