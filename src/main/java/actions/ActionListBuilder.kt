package actions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.currentComposer
import app.call.CallScreenLambdas
import app.call.ConferenceState
import app.call.ConferenceUiKt
import app.call.ToolbarItemContent

/**
 * The conference's actions as a list (CallScreenContent2 kind 8): the microphone (Mute/Unmute, [onStart]),
 * then the toolbar's Chat ([onStop]), People ([onToggle]), Add ([onSwitch]) and Leave ([onClose]) buttons.
 */
class ActionListBuilder(
    private val state: ConferenceState,
    private val onStart: Function0<*>,
    private val onStop: Function0<*>,
    private val onToggle: Function0<*>,
    private val onSwitch: Function0<*>,
    private val onClose: Function0<*>,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(scope: Any?) {
        val list = scope as LazyListScope
        list.item {
            ConferenceUiKt.ControlButton(if (state.microphoneEnabled) "Mute" else "Unmute", true, { onStart.invoke() },
                state.microphoneEnabled, CallScreenLambdas.mic, currentComposer, 0, 0)
        }
        listOf(onStop, onToggle, onSwitch, onClose).forEachIndexed { kind, action ->
            list.item { ToolbarItemContent({ action.invoke() }, kind).invoke(this, currentComposer, 0) }
        }
    }
}
