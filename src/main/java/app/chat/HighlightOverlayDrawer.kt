package app.chat

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import app.chat.HolderColors.Accent

/**
 * MemberRowContent's drawBehind block: while the list is [selectable] and the row [selected], an accent bar
 * of the row's height ([itemHeight] dp at most) at its start edge.
 */
class HighlightOverlayDrawer(val itemHeight: Float, val selectable: Boolean, val selected: Boolean) : (u3.e_2) -> Unit {
    override fun invoke(scope: u3.e_2) {
        if (!selectable || !selected) return
        with(scope) {
            val height = minOf(itemHeight.dp.toPx(), size.height)
            drawRect(Accent, Offset(0f, (size.height - height) / 2f), Size(4.dp.toPx(), height))
        }
    }
}
