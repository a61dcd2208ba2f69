package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import app.geometry.PackedPoint
import bare.SnapshotValue
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The start of a press on a text field (LaunchAfterSuspendLambda, kind 0): a press left over from a missed
 * release or cancel is cancelled first, then a new press at [position] goes to [interactionSource] and is kept
 * in [pressState] until its release.
 */
class PressInteractionLambda(
    private val pressState: SnapshotValue,
    private val position: PackedPoint,
    private val interactionSource: MutableInteractionSource?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val state = pressState as MutableState<PressInteraction.Press?>
        state.value?.let { old ->
            interactionSource?.emit(PressInteraction.Cancel(old))
            state.value = null
        }
        val press = PressInteraction.Press(Offset(Float.fromBits((position.packed shr 32).toInt()), Float.fromBits(position.packed.toInt())))
        interactionSource?.emit(press)
        state.value = press
    }
}
