// Stand-in: material3's CheckboxColors under the minified name u2.q0_2, built by lowered code from its
// twelve colours (packed longs, in CheckboxColors' constructor order, also read back as fields a..l);
// carries the real CheckboxColors.
package u2

import androidx.compose.material3.CheckboxColors

class q0_2(@JvmField val colors: CheckboxColors) {
    // The twelve colours as packed longs, in constructor order, as lowered code reads them.
    @JvmField val a = colors.checkedCheckmarkColor.value.toLong()
    @JvmField val b = colors.uncheckedCheckmarkColor.value.toLong()
    @JvmField val c = colors.checkedBoxColor.value.toLong()
    @JvmField val d = colors.uncheckedBoxColor.value.toLong()
    @JvmField val e = colors.disabledCheckedBoxColor.value.toLong()
    @JvmField val f = colors.disabledUncheckedBoxColor.value.toLong()
    @JvmField val g = colors.disabledIndeterminateBoxColor.value.toLong()
    @JvmField val h = colors.checkedBorderColor.value.toLong()
    @JvmField val i = colors.uncheckedBorderColor.value.toLong()
    @JvmField val j = colors.disabledBorderColor.value.toLong()
    @JvmField val k = colors.disabledUncheckedBorderColor.value.toLong()
    @JvmField val l = colors.disabledIndeterminateBorderColor.value.toLong()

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
