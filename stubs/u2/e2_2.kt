// Stand-in: material3's ListItemColors under the minified name u2.e2_2, built by lowered code from its nine
// colours (packed longs, in ListItemColors' constructor order); carries the real ListItemColors.
package u2

import androidx.compose.material3.ListItemColors

class e2_2(@JvmField val colors: ListItemColors) {
    constructor(
        containerColor: Long, headlineColor: Long, leadingIconColor: Long, overlineColor: Long, supportingTextColor: Long,
        trailingIconColor: Long, disabledHeadlineColor: Long, disabledLeadingIconColor: Long, disabledTrailingIconColor: Long,
    ) : this(
        ListItemColors(
            color(containerColor), color(headlineColor), color(leadingIconColor), color(overlineColor),
            color(supportingTextColor), color(trailingIconColor), color(disabledHeadlineColor),
            color(disabledLeadingIconColor), color(disabledTrailingIconColor),
        )
    )
}
