// Stand-in: foundation's KeyboardOptions under the minified name d2.h1_2, built as lowered code builds it:
// (capitalization, keyboardType, imeAction) as their int values with R8's `$default` mask over the real
// parameters (bit 0 capitalization, bit 2 keyboardType, bit 3 imeAction). The real options are in `real`.
package d2

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType

class h1_2(@JvmField val real: KeyboardOptions) {
    constructor(capitalization: Int, keyboardType: Int, imeAction: Int, mask: Int) : this(
        KeyboardOptions(
            capitalization = if (mask and 1 != 0) KeyboardCapitalization.Unspecified else box(KeyboardCapitalization::class.java, capitalization),
            keyboardType = if (mask and 4 != 0) KeyboardType.Unspecified else box(KeyboardType::class.java, keyboardType),
            imeAction = if (mask and 8 != 0) ImeAction.Unspecified else box(ImeAction::class.java, imeAction),
        ),
    )

    private companion object {
        /** The value class [type] holding [value] (its constructor is internal; box-impl is its public boxing). */
        fun <T> box(type: Class<T>, value: Int): T = type.cast(type.getMethod("box-impl", Int::class.javaPrimitiveType).invoke(null, value))
    }

    override fun equals(other: Any?) = other is h1_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
