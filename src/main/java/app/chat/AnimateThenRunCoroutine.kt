/*
 * Suspending lambda that animates toward 1 when kind is 2 and toward 0 otherwise, then calls
 * onFinished.
 */
package app.chat

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope

/** Animates [animatable] to a target chosen by [kind], then runs [onFinished]. */
class AnimateThenRunCoroutine(
  val animatable: Animatable<Float, AnimationVector1D>,
  val onFinished: () -> Unit,
  val kind: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val targetValue = if (kind == 2) 1f else 0f
    // Kind 1 takes 170 ms, 2 takes 480 and 3 takes 420; any other kind takes 220.
    val durationMillis =
      when (kind) {
        1 -> 170
        2 -> DURATION_SHOW_MS
        3 -> 420
        else -> 220
      }
    animatable.animateTo(targetValue, tween(durationMillis, easing = l1.x_2.a))
    // Not reached if animateTo is cancelled, because the cancellation exception propagates.
    onFinished()
  }

  companion object {
    private const val DURATION_SHOW_MS = 480
  }
}
