package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

class StyledTextContent(
    private val colorIndex: Int,
    private val fontSize: TextUnit,
    private val textState: MutableState<String>,
    private val variantState: MutableState<TextVariant>
) {

    @Composable
    operator fun invoke(inner: @Composable () -> Unit) {
        Box {
            // Placeholder shown while the field is empty
            if (textState.value.isEmpty()) {
                Text(
                    text = "Text",
                    color = Color(this@StyledTextContent.colorIndex).copy(alpha = 0.48f),
                    fontSize = this@StyledTextContent.fontSize,
                    textAlign = when (this@StyledTextContent.variantState.value) {
                        TextVariant.Default -> TextAlign.Left
                        TextVariant.Double -> TextAlign.Center
                        TextVariant.Dashed -> TextAlign.Right
                    }
                )
            }
            // Drawn last, so the field stacks above the placeholder inside the Box.
            inner()
        }
    }
}
