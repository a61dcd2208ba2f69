/*
 * Positions a popup from a handle point packed into a Long, with x in the high 32 bits and y in
 * the low 32 bits. The method a adds the anchor's a and b to that point and aligns the popup
 * horizontally by stemSide. It raises the popup by topInsetPx and returns the position packed the
 * same way.
 */
package app.chat

class ComposerHandlePopupPositionProvider(val handlePosition: Long, val stemSide: TabAlignment, val inwardOverlapPx: Int, val topInsetPx: Int) : m5.c0_2 {
    override fun a(anchorBounds: i5.k_2, windowSize: Long, layoutDirection: i5.m_2, popupContentSize: Long): Long {
        val x = when (stemSide) {
            // The popup's right edge lands inwardOverlapPx past the handle: handle x 100, anchor a
            // 20, width 80 and overlap 6 give 46.
            TabAlignment.RIGHT -> (handlePosition shr 32).toInt() + anchorBounds.a - (popupContentSize shr 32).toInt() + inwardOverlapPx
            TabAlignment.CENTER -> (handlePosition shr 32).toInt() + anchorBounds.a - (popupContentSize shr 32).toInt() / 2
            TabAlignment.LEFT -> (handlePosition shr 32).toInt() + anchorBounds.a - inwardOverlapPx
        }
        val y = (handlePosition and 0xFFFFFFFFL).toInt() + anchorBounds.b - topInsetPx
        // y is masked so that a negative y cannot fill the x half with sign bits.
        return (x.toLong() shl 32) or (y.toLong() and 0xFFFFFFFFL)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComposerHandlePopupPositionProvider) return false
        return i5.j_2.a(handlePosition, other.handlePosition) && stemSide == other.stemSide &&
            inwardOverlapPx == other.inwardOverlapPx && topInsetPx == other.topInsetPx
    }

    override fun hashCode(): Int {
        var result = handlePosition.hashCode()
        result = result * 31 + stemSide.hashCode()
        result = result * 31 + inwardOverlapPx.hashCode()
        return result * 31 + topInsetPx.hashCode()
    }

    override fun toString(): String =
        "ComposerHandlePopupPositionProvider(handlePosition=" + i5.j_2.d(handlePosition) + ", stemSide=" + stemSide +
            ", inwardOverlapPx=" + inwardOverlapPx + ", topInsetPx=" + topInsetPx + ")"
}
