// Stand-in: material3's OutlinedTextFieldDefaults under the minified name u2.a4_2 (a_3, the instance that
// lowered code loads before the call). c = colors(..) in lowered form: of its 43 colour parameters R8 kept 17
// (the others are defaulted at every call), then composer, $default (original indexes 0..30) and $default1
// (31..42, always all defaulted). The kept ones, by what the callers pass: focused/unfocused/disabled text (0, 1,
// 2), focused/unfocused/disabled container (4, 5, 6), cursor (8), focused/unfocused/disabled border (11, 12, 13),
// focused/unfocused label (23, 24); of the five that no caller sets (positions 10, 13..16) only the $default
// bit is read, so their roles (error border, disabled/error label, focused/unfocused placeholder) stay
// unchecked. A defaulted colour is the real default. Used with u2.h4.a (OutlinedTextField).
package u2

import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object a4_2 {
    @JvmField val a_3: a4_2 = this

    /** The original parameter index of each kept position. */
    private val index = intArrayOf(0, 1, 2, 4, 5, 6, 8, 11, 12, 13, 14, 23, 24, 25, 26, 27, 28)

    @JvmStatic
    fun c(
        focusedText: Long, unfocusedText: Long, disabledText: Long, focusedContainer: Long, unfocusedContainer: Long,
        disabledContainer: Long, cursor: Long, focusedBorder: Long, unfocusedBorder: Long, disabledBorder: Long,
        errorBorder: Long, focusedLabel: Long, unfocusedLabel: Long, disabledLabel: Long, errorLabel: Long,
        focusedPlaceholder: Long, unfocusedPlaceholder: Long, composer: Composer, defaults: Int, defaults1: Int,
    ): t7_2 {
        val given = longArrayOf(
            focusedText, unfocusedText, disabledText, focusedContainer, unfocusedContainer, disabledContainer, cursor,
            focusedBorder, unfocusedBorder, disabledBorder, errorBorder, focusedLabel, unfocusedLabel, disabledLabel,
            errorLabel, focusedPlaceholder, unfocusedPlaceholder,
        )
        // Color.Unspecified keeps the default in TextFieldColors.copy.
        fun at(position: Int): Color = color(given[position], defaults.dflt(index[position]), Color.Unspecified)
        var colors: TextFieldColors? = null
        real(composer) {
            colors = OutlinedTextFieldDefaults.colors().copy(
                focusedTextColor = at(0), unfocusedTextColor = at(1), disabledTextColor = at(2),
                focusedContainerColor = at(3), unfocusedContainerColor = at(4), disabledContainerColor = at(5),
                cursorColor = at(6), focusedIndicatorColor = at(7), unfocusedIndicatorColor = at(8),
                disabledIndicatorColor = at(9), errorIndicatorColor = at(10), focusedLabelColor = at(11),
                unfocusedLabelColor = at(12), disabledLabelColor = at(13), errorLabelColor = at(14),
                focusedPlaceholderColor = at(15), unfocusedPlaceholderColor = at(16),
            )
        }
        return t7_2(colors!!)
    }
}
