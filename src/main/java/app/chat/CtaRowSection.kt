package app.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/** The attachment bar's text field, as its lowered code calls it. */
object CtaRowSection {
    /**
     * A text field of [value] (AttachmentBarContent's input row): edits go to [onValueChange]; [verticalPadding] dp
     * above and below the text; [decoration] (a lowered decoration box, InputFieldContent2) draws around the field.
     */
    @JvmStatic
    fun ctaRowSection(
        value: TextFieldValue, onValueChange: Function1<*, *>, modifier: Modifier, verticalPadding: Float,
        decoration: f3.s_2, composer: Composer, changed: Int, defaults: Int,
    ) = ComposeBridge.call(composer, changed) {
        @Suppress("UNCHECKED_CAST")
        BasicTextField(
            value, onValueChange as (TextFieldValue) -> Unit, modifier.padding(vertical = verticalPadding.dp),
            decorationBox = { inner -> decoration.invoke(inner, currentComposer, 0) },
        )
    }
}
