package app.chat

import androidx.activity.BackEventCompat
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * BoxConstraintsContent2's predictive back: while the gesture runs, [shrink] rises to full (the panel shrinks and
 * rounds), [progress] follows the gesture and [pivot] holds the touch's height as a fraction of [height]; a
 * finished gesture hands false to [onDismiss], which slides the panel away; a cancelled one puts it back.
 * Once the panel is [dismissed] the gesture is collected and ignored.
 */
internal class BackGestureHandler(
    private val onDismiss: (Boolean) -> Unit,
    private val shrink: Animatable<Float, AnimationVector1D>,
    private val slide: Animatable<Float, AnimationVector1D>,
    private val height: Float,
    private val progress: MutableFloatState,
    private val pivot: MutableFloatState,
    private val visible: MutableState<Boolean>,
    private val dismissed: MutableState<Boolean>,
) : suspend (Flow<BackEventCompat>) -> Unit {
    override suspend fun invoke(events: Flow<BackEventCompat>) {
        if (dismissed.value) {
            events.collect { }
            return
        }
        try {
            coroutineScope {
                launch { shrink.animateTo(1f, tween(125)) }
                events.collect { event ->
                    visible.value = true
                    progress.floatValue = event.progress
                    if (height > 0f) pivot.floatValue = (event.touchY / height).coerceIn(0f, 1f)
                }
            }
            onDismiss(false)
        } catch (e: CancellationException) {
            // The panel goes back to rest before the cancellation goes on.
            withContext(NonCancellable) {
                slide.snapTo(0f)
                shrink.animateTo(0f, tween(125))
                progress.floatValue = 0f
                pivot.floatValue = 0.5f
                visible.value = false
            }
            throw e
        }
    }
}
