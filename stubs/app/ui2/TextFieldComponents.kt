// Stand-in: foundation's BasicTextFieldKt under the readable name app.ui2.TextFieldComponents: textField(..) is
// BasicTextField(String, ..) with the lowered argument list, handed on to d2.o_2.b (the same call under its
// minified name).
package app.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.input.VisualTransformation

object TextFieldComponents {
    @JvmStatic fun textField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: Any?, keyboardOptions: d2.h1_2?, keyboardActions: KeyboardActions?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?, decorationBox: Any?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = d2.o_2.b(
        value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine,
        maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox,
        composer, changed, changed1, mask,
    )

    /** [textField] under the name ScreenContentLambda5 calls. */
    @JvmStatic fun basicTextField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: Any?, keyboardOptions: d2.h1_2?, keyboardActions: KeyboardActions?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?, decorationBox: Any?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = textField(
        value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine,
        maxLines, minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox,
        composer, changed, changed1, mask,
    )
}
