// Stand-in: foundation's BasicTextField (String) under the readable holder textfield.TextFields; basicTextField hands
// the lowered argument list on to d2.o_2.b.
package textfield

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.input.VisualTransformation

object TextFields {
    @JvmStatic fun basicTextField(
        value: String, onValueChange: Function1<*, *>, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: Any?, keyboardOptions: d2.h1_2?, keyboardActions: KeyboardActions?, singleLine: Boolean,
        maxLines: Int, minLines: Int, visualTransformation: VisualTransformation?, onTextLayout: Function1<*, *>?,
        interactionSource: MutableInteractionSource?, cursorBrush: Brush?, decorationBox: Any?,
        composer: Composer, changed: Int, changed1: Int, mask: Int,
    ) = d2.o_2.b(
        value, onValueChange, modifier, enabled, readOnly, textStyle, keyboardOptions, keyboardActions, singleLine, maxLines,
        minLines, visualTransformation, onTextLayout, interactionSource, cursorBrush, decorationBox, composer, changed, changed1, mask,
    )
}
