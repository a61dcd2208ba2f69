// Stand-in: foundation's BasicTextField under the holder name app.ui2.WaitContinuation, in the lowered form its
// restart lambdas call: renderSelectable = the String overload (ContentLambda; R8's `$default` word last),
// renderComposable = the TextFieldValue overload without readOnly and singleLine (ComposeContentLambda; R8 dropped
// the two constant false arguments). A defaulted argument comes as null or 0 and gets the library's default.
package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import app.chat.state.TextConfig
import x2.ComposeBridge

@Suppress("UNCHECKED_CAST")
object WaitContinuation {
    /** A lowered or real decoration box as a composable (innerTextField) -> Unit; null is the library's default. */
    internal fun decorationBox(box: Any?): @Composable (@Composable () -> Unit) -> Unit =
        if (box == null) { inner -> inner() }
        else (if (box is androidx.compose.runtime.internal.ComposableLambda) box else ComposeBridge.composable(box))
            as @Composable (@Composable () -> Unit) -> Unit

    /**
     * Only bits 3, 9 and 10 of defaults are read (enabled, maxLines, minLines), and changed1 is
     * ignored; any other defaulted argument gets the library's default from its null or false
     * value.
     */
    @JvmStatic
    fun renderSelectable(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextConfig?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?, decorationBox: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        fun defaulted(bit: Int) = defaults and (1 shl bit) != 0
        ComposeBridge.call(composer, changed) {
            BasicTextField(
                value, onValueChange as (String) -> Unit, modifier ?: Modifier, if (defaulted(3)) true else enabled,
                readOnly, textStyle?.real ?: TextStyle.Default, keyboardOptions ?: KeyboardOptions.Default,
                keyboardActions ?: KeyboardActions.Default, singleLine,
                if (defaulted(9)) (if (singleLine) 1 else Int.MAX_VALUE) else maxLines, if (defaulted(10)) 1 else minLines,
                visualTransformation ?: VisualTransformation.None, (onTextLayout ?: {}) as (TextLayoutResult) -> Unit,
                interactionSource, cursorBrush ?: SolidColor(Color.Black), decorationBox(decorationBox),
            )
        }
    }

    /**
     * Here defaults and changed1 are ignored; a maxLines of 0 or less becomes Int.MAX_VALUE and
     * minLines is raised to 1, whereas the library throws for such values.
     */
    @JvmStatic
    fun renderComposable(
        value: TextFieldValue, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean,
        textStyle: TextConfig?, keyboardOptions: KeyboardOptions?, keyboardActions: KeyboardActions?, maxLines: Int,
        minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?, decorationBox: Any?,
        composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        ComposeBridge.call(composer, changed) {
            BasicTextField(
                value, onValueChange as (TextFieldValue) -> Unit, modifier ?: Modifier, enabled, false,
                textStyle?.real ?: TextStyle.Default, keyboardOptions ?: KeyboardOptions.Default,
                keyboardActions ?: KeyboardActions.Default, false, if (maxLines > 0) maxLines else Int.MAX_VALUE,
                minLines.coerceAtLeast(1), visualTransformation ?: VisualTransformation.None,
                (onTextLayout ?: {}) as (TextLayoutResult) -> Unit, interactionSource,
                cursorBrush ?: SolidColor(Color.Black), decorationBox(decorationBox),
            )
        }
    }
}
