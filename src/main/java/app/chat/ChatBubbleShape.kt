package app.chat

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.unit.LayoutDirection

/**
 * Path builder for a GenericShape. Kind 1 (ChatMessageUtils.mediaReactionTicketShape) is a ticket: a
 * rectangle with corners rounded by [cornerRadius] px and a half-round notch of [notchRadius] px cut into
 * the middle of each side.
 */
class ChatBubbleShape(val cornerRadius: Float, val notchRadius: Float, val kind: Int) : (Path, Size, LayoutDirection) -> Unit {
    override fun invoke(path: Path, size: Size, layoutDirection: LayoutDirection) {
        val body = Path().apply { addRoundRect(RoundRect(Rect(0f, 0f, size.width, size.height), CornerRadius(cornerRadius))) }
        val r = notchRadius.coerceIn(0f, size.height / 2f)
        val notches = Path().apply {
            addOval(Rect(-r, size.height / 2f - r, r, size.height / 2f + r))
            addOval(Rect(size.width - r, size.height / 2f - r, size.width + r, size.height / 2f + r))
        }
        path.op(body, notches, PathOperation.Difference)
    }
}
