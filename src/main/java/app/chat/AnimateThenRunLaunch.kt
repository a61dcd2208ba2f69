package app.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlin.coroutines.Continuation

/**
 * AnimateThenRunCoroutine in the form its lowered launchers use (LaunchOnce): the minified
 * animatable ([l1.c_2], which holds the real one), the completion slot (null when launched) and the
 * kind, which picks the target and duration as AnimateThenRunCoroutine does.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun AnimateThenRunCoroutine(
    animatable: l1.c_2,
    onFinished: () -> Unit,
    completion: Continuation<*>?,
    kind: Int,
): AnimateThenRunCoroutine =
    AnimateThenRunCoroutine(animatable.real as Animatable<Float, AnimationVector1D>, onFinished, kind)
