// Stand-in: foundation's pressed-state collector (collectIsPressedAsState's LaunchedEffect block) under the readable
// name interaction.InteractionCollector, built with its completion slot and kind: it collects the source's
// interactions and keeps [state] true while a press is held (kind 1).
package interaction

import androidx.compose.foundation.interaction.PressInteraction
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

@Suppress("UNUSED_PARAMETER")
fun InteractionCollector(
    source: androidx.compose.foundation.interaction.InteractionSource,
    state: x2.c1_2<Any?>,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    val presses = ArrayList<PressInteraction.Press>()
    source.interactions.collect { interaction ->
        when (interaction) {
            is PressInteraction.Press -> presses.add(interaction)
            is PressInteraction.Release -> presses.remove(interaction.press)
            is PressInteraction.Cancel -> presses.remove(interaction.press)
        }
        state.value = presses.isNotEmpty()
    }
}
