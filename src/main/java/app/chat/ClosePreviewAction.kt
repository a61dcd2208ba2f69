/*
 * When invoked, copies the captured preview text, name, flag and amount into their compose states.
 * The amount is clamped through SettingsStore before it is stored, and any LiveRadioStatus result
 * is cleared.
 */
package app.chat

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.emoji.SettingsStore

private class ClosePreviewAction(
    private val previewText: String,
    private val previewName: String,
    private val enabled: Boolean,
    private val amount: Float,
    private val textState: MutableState<String>,
    private val nameState: MutableState<String>,
    private val enabledState: MutableState<Boolean>,
    private val amountState: MutableFloatState,
    private val resultState: MutableState<LiveRadioStatus?>
) : () -> Unit {
    override fun invoke() {
        textState.value = previewText
        nameState.value = previewName
        enabledState.value = enabled
        // Only the amount goes through clamping, so an out-of-range value never reaches
        // amountState. The other three values are written as given.
        amountState.floatValue = SettingsStore.clampBlurStrength(amount)
        // Clearing the result last means readers of resultState see no stale status alongside the
        // restored values.
        resultState.value = null
    }
}
