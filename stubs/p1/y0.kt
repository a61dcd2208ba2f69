// Stand-in: foundation's DraggableKt under the minified name p1.y0: a is Modifier.draggable with R8's `$default`
// mask over the real parameters (bit 3 interactionSource, 4 startDragImmediately, 5 onDragStarted, which R8
// dropped, 6 onDragStopped, 7 reverseDirection). onDragStopped is a lowered suspend lambda (scope, velocity).
package p1

import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import l3.ModifierJoin
import l3.r_2

object y0 {
    @JvmStatic fun a(
        modifier: Modifier, state: DraggableState, orientation: z1_2, enabled: Boolean, interactionSource: MutableInteractionSource?,
        startDragImmediately: Boolean, onDragStopped: Function3<*, *, *, *>?, reverseDirection: Boolean, mask: Int,
    ): r_2 {
        @Suppress("UNCHECKED_CAST")
        val stopped = if (mask and 64 != 0) null else onDragStopped as (suspend CoroutineScope.(Float) -> Unit)?
        return ModifierJoin.wrap(
            modifier.draggable(
                state = state,
                orientation = orientation.real,
                enabled = enabled,
                interactionSource = if (mask and 8 != 0) null else interactionSource,
                startDragImmediately = mask and 16 == 0 && startDragImmediately,
                onDragStopped = stopped ?: {},
                reverseDirection = mask and 128 == 0 && reverseDirection,
            ),
        )
    }
}
