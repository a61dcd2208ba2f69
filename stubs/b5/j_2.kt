// Stand-in: foundation's text-field DisposableEffect bodies under the minified name b5.j_2 (kind, state, source).
// Kind 10 is tapPressTextFieldModifier's: when the field leaves (or its interaction source changes), a press still
// held in [state] is cancelled on [source] and cleared.
package b5

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

class j_2(private val kind: Int, private val state: Any?, private val source: Any?) : Function1<x2.k0_2, DisposableEffectResult> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: x2.k0_2): DisposableEffectResult = when (kind) {
        10 -> object : DisposableEffectResult {
            override fun dispose() {
                val pressed = state as MutableState<Any?>
                val press = pressed.value as PressInteraction.Press? ?: return
                (source as MutableInteractionSource?)?.tryEmit(PressInteraction.Cancel(press))
                pressed.value = null
            }
        }
        else -> throw UnsupportedOperationException("b5.j_2 kind $kind")
    }
}
