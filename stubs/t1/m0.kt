// Stand-in: foundation-layout's FlowLayoutKt under the minified name t1.m0: b is FlowRow, called from Kotlin
// composables with a trailing content lambda. A null alignment and a maxLines of 0 stand for the defaults.
package t1

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object m0 {
    /** FlowRow(modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment, maxItemsInEachRow, maxLines, content). */
    @Composable
    fun b(
        modifier: Modifier, horizontalArrangement: Arrangement.Horizontal, verticalArrangement: Arrangement.Vertical,
        itemVerticalAlignment: Alignment.Vertical?, maxItemsInEachRow: Int, maxLines: Int, content: @Composable FlowRowScope.() -> Unit,
    ) = FlowRow(
        modifier, horizontalArrangement, verticalArrangement, itemVerticalAlignment ?: Alignment.Top, maxItemsInEachRow,
        if (maxLines > 0) maxLines else Int.MAX_VALUE, content,
    )
}
