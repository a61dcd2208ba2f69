package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

// Writes the captured text into the captured state. Variant 0 writes the plain text
// when it is not blank; the other variants write a TextFieldValue with the cursor at
// the end, variants 2 and 3 only when the text differs from the current one.
class TextStateUpdater(
    val text: String?,
    val state: MutableState<Any?>,
    val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        when (variant) {
            // Null, empty and whitespace-only text leave the state unchanged for variant 0.
            0 -> if (text != null && text.isNotBlank()) {
                ChatMessageUtils.baseSize
                state.value = text
            }
            1 -> {
                ChatMessageUtils.baseSize
                // Variants 1 to 3 require non-null text; the cursor sits at the end, so "hi" gives
                // TextRange(2, 2).
                state.value = TextFieldValue(text!!, TextRange(text.length, text.length))
            }
            2 -> {
                ChatMessageUtils.baseSize
                // The state must already hold a TextFieldValue. Equal text is not rewritten, so
                // the current cursor and selection stay.
                if (text != (state.value as TextFieldValue).text)
                    state.value = TextFieldValue(text!!, TextRange(text.length, text.length))
            }
            else -> {
                ChatUtils2.defaultItems
                if (text != (state.value as TextFieldValue).text)
                    state.value = TextFieldValue(text!!, TextRange(text.length, text.length))
            }
        }
    }
}
