// Stand-in: material3's CheckboxColors under the minified name u2.q0_2, built by lowered code from its
// twelve colours (packed longs, in CheckboxColors' constructor order); carries the real CheckboxColors.
package u2

import androidx.compose.material3.CheckboxColors

class q0_2(@JvmField val colors: CheckboxColors) {
    constructor(
        checkedCheckmark: Long, uncheckedCheckmark: Long, checkedBox: Long, uncheckedBox: Long,
        disabledCheckedBox: Long, disabledUncheckedBox: Long, disabledIndeterminateBox: Long, checkedBorder: Long,
        uncheckedBorder: Long, disabledBorder: Long, disabledUncheckedBorder: Long, disabledIndeterminateBorder: Long,
    ) : this(
        CheckboxColors(
            color(checkedCheckmark), color(uncheckedCheckmark), color(checkedBox), color(uncheckedBox),
            color(disabledCheckedBox), color(disabledUncheckedBox), color(disabledIndeterminateBox), color(checkedBorder),
            color(uncheckedBorder), color(disabledBorder), color(disabledUncheckedBorder), color(disabledIndeterminateBorder),
        )
    )
}
