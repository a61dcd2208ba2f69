package app.chat

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The attachment bar's text field decoration (AttachmentBarContent hands it to CtaRowSection.ctaRowSection; the
 * first commit's InputFieldContent has another shape): [placeholder] in [secondaryColor] while the field is empty,
 * under the field itself. The bar's other values it is handed are drawn by the bar's own buttons.
 */
class InputFieldContent2(
    private val onTextChange: Function1<*, *>,
    private val isActive: Boolean,
    private val onActiveClick: () -> Unit,
    private val textColor: Long,
    private val onValueChange: Function1<*, *>,
    private val isEnabled: Boolean,
    private val valueState: x2.c1_2<Any?>,
    private val placeholder: String,
    private val secondaryColor: Long,
) : Function3<Any?, x2.s_2, Int, Unit> {
    override fun invoke(innerTextField: Any?, composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Box {
                if ((valueState.value as? b5.c0_2)?.text.isNullOrEmpty()) {
                    Text(placeholder, color = Color(secondaryColor.toULong()), fontSize = 16.sp, maxLines = 1)
                }
                @Suppress("UNCHECKED_CAST")
                (innerTextField as @Composable () -> Unit)()
            }
        }
}
