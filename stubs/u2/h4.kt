// Stand-in: material3's OutlinedTextField(value: String, ..) under the minified holder u2.h4 (a), lowered form:
// (value, onValueChange, modifier, enabled, textStyle, label, placeholder, leadingIcon, trailingIcon,
// supportingText, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines,
// minLines, shape, colors, composer, $changed, $changed1, $default). R8 dropped readOnly, prefix, suffix and
// interactionSource (constant at every call); the $default bits keep the original indexes. A defaulted
// parameter takes the real default. Hands on to androidx.compose.material3.OutlinedTextField.
package u2

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

object h4 {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun a(
        value: String?, onValueChange: Any?, modifier: Any?, enabled: Boolean, textStyle: Any?, label: Any?,
        placeholder: Any?, leadingIcon: Any?, trailingIcon: Any?, supportingText: Any?, isError: Boolean,
        visualTransformation: Any?, keyboardOptions: Any?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int,
        minLines: Int, shape: Any?, colors: Any?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) = real(composer) {
        fun slot(block: Any?, index: Int): (@Composable () -> Unit)? =
            if (defaults.dflt(index) || block == null) null else content<@Composable () -> Unit>(block)
        val single = !defaults.dflt(17) && singleLine
        OutlinedTextField(
            value = value ?: "",
            onValueChange = { (onValueChange as Function1<Any?, Any?>).invoke(it) },
            modifier = modifier(modifier, defaults.dflt(2)),
            enabled = defaults.dflt(3) || enabled,
            textStyle = (if (defaults.dflt(5)) null else textStyleOf(textStyle)) ?: LocalTextStyle.current,
            label = slot(label, 6),
            placeholder = slot(placeholder, 7),
            leadingIcon = slot(leadingIcon, 8),
            trailingIcon = slot(trailingIcon, 9),
            supportingText = slot(supportingText, 12),
            isError = !defaults.dflt(13) && isError,
            visualTransformation = (if (defaults.dflt(14)) null else visualTransformation as? VisualTransformation)
                ?: VisualTransformation.None,
            keyboardOptions = (if (defaults.dflt(15)) null else keyboardOptions as? KeyboardOptions) ?: KeyboardOptions.Default,
            keyboardActions = (if (defaults.dflt(16)) null else keyboardActions as? KeyboardActions) ?: KeyboardActions.Default,
            singleLine = single,
            maxLines = if (defaults.dflt(18)) (if (single) 1 else Int.MAX_VALUE) else maxLines,
            minLines = if (defaults.dflt(19)) 1 else minLines,
            shape = (if (defaults.dflt(21)) null else shape as? Shape) ?: OutlinedTextFieldDefaults.shape,
            colors = (if (defaults.dflt(22)) null else (colors as? t7_2)?.colors) ?: OutlinedTextFieldDefaults.colors(),
        )
    }
}
