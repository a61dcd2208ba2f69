package app.press

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import bare.SnapshotValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The end of a text field's press (LaunchAfterSuspendLambda): the press kept in [pressState] is released when the
 * pointer came up ([released]), else cancelled, and forgotten.
 */
class ReleaseInteractionLambda(
    private val pressState: SnapshotValue,
    private val released: Boolean,
    private val interactionSource: MutableInteractionSource?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val state = pressState as MutableState<PressInteraction.Press?>
        state.value?.let { press ->
            interactionSource?.emit(if (released) PressInteraction.Release(press) else PressInteraction.Cancel(press))
            state.value = null
        }
    }
}
