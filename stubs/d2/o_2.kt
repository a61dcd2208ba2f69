// Stand-in: foundation's BasicTextFieldKt under the minified name d2.o_2: b(..) is BasicTextField(String, ..)
// with the lowered argument list (the `$changed` ints and R8's `$default` mask over the real parameters).
// Text styles arrive as the UI layer's w4.p0_2 or the real TextStyle, keyboard options as d2.h1_2, the
// decoration box as lowered code.
package d2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import x2.ComposeBridge

object o_2 {
    @JvmStatic fun b(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: Any?, keyboardOptions: h1_2?, keyboardActions: KeyboardActions?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?, decorationBox: Any?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val onChange = onValueChange as Function1<String, Unit>
        @Suppress("UNCHECKED_CAST")
        val onLayout = onTextLayout as Function1<TextLayoutResult, Unit>?
        @Suppress("UNCHECKED_CAST")
        val box = decorationBox?.let { t1.LoweredContent(it) }
        // Any style other than w4.p0_2 or TextStyle, null included, becomes TextStyle.Default,
        // where the public BasicTextField accepts only a TextStyle.
        val style = when (textStyle) {
            is w4.p0_2 -> textStyle.real
            is TextStyle -> textStyle
            else -> TextStyle.Default
        }
        fun given(bit: Int) = mask and (1 shl bit) == 0
        ComposeBridge.call(composer, 0) {
            // The changed flags go unused, and a null modifier, keyboard options, actions,
            // transformation or cursor brush falls back to the library default even when its mask
            // bit marks it given.
            BasicTextField(
                value, { onChange(it) },
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                enabled = !given(3) || enabled,
                readOnly = given(4) && readOnly,
                textStyle = style,
                keyboardOptions = if (given(6)) keyboardOptions?.real ?: KeyboardOptions.Default else KeyboardOptions.Default,
                keyboardActions = if (given(7)) keyboardActions ?: KeyboardActions.Default else KeyboardActions.Default,
                singleLine = given(8) && singleLine,
                maxLines = if (given(9)) maxLines else if (given(8) && singleLine) 1 else Int.MAX_VALUE,
                minLines = if (given(10)) minLines else 1,
                visualTransformation = if (given(11)) visualTransformation ?: VisualTransformation.None else VisualTransformation.None,
                onTextLayout = { onLayout?.invoke(it) },
                interactionSource = if (given(13)) interactionSource else null,
                cursorBrush = if (given(14) && cursorBrush != null) cursorBrush else SolidColor(Color.Black),
                decorationBox = if (box != null && given(15)) { inner -> @Suppress("UNCHECKED_CAST") box((inner as Any) as Function2<Composer, Int, Unit>, currentComposer, 0) } else { inner -> inner() },
            )
        }
    }
}
