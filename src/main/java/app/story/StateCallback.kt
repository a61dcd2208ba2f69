package app.story

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState

/**
 * app.chat.PointerHandler's onTap (kind 9): when [enabledState] holds true, the tap runs the click held in
 * [selectedState] (read at tap time, so the latest one runs). The interaction source and the press state are
 * PointerHandler's press pair, kept as given.
 */
class StateCallback(
    val kind: Int,
    @Suppress("unused") val interactionSource: MutableInteractionSource,
    @Suppress("unused") val pressInteraction: MutableState<Any?>,
    val selectedState: MutableState<Any?>,
    val enabledState: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(offset: Any?) {
        if (enabledState.value == true) (selectedState.value as Function0<*>?)?.invoke()
    }
}
