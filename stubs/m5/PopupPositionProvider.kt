// Stand-in: Compose ui's PopupPositionProvider under the minified name m5.c0_2, whose lowered implementers
// override a(anchorBounds, windowSize, layoutDirection, popupContentSize) with IntSize/IntOffset as packed longs
// and the anchor as i5.k_2; calculatePosition hands the real call on to it.
package m5

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

interface c0_2 : PopupPositionProvider {
    /** calculatePosition with packed IntSize in, packed IntOffset out. */
    fun a(anchorBounds: i5.k_2, windowSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset = a(i5.k_2.of(anchorBounds), packed(windowSize), layoutDirection, packed(popupContentSize)).let { IntOffset((it shr 32).toInt(), it.toInt()) }

    private fun packed(size: IntSize): Long = (size.width.toLong() shl 32) or (size.height.toLong() and 0xFFFFFFFFL)
}

/**
 * Stand-in: Compose ui's DialogProperties constructor under the minified name m5.w_2(dismissOnBackPress,
 * dismissOnClickOutside, securePolicy, usePlatformDefaultWidth, decorFitsSystemWindows, mask); R8's mask bits
 * 1/2/4/8/16 give those arguments their defaults. Builds the real DialogProperties.
 */
fun w_2(
    dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean, securePolicy: androidx.compose.ui.window.SecureFlagPolicy?,
    usePlatformDefaultWidth: Boolean, decorFitsSystemWindows: Boolean, mask: Int,
): androidx.compose.ui.window.DialogProperties = androidx.compose.ui.window.DialogProperties(
    dismissOnBackPress = if (mask and 1 != 0) true else dismissOnBackPress,
    dismissOnClickOutside = if (mask and 2 != 0) true else dismissOnClickOutside,
    securePolicy = if (mask and 4 != 0 || securePolicy == null) androidx.compose.ui.window.SecureFlagPolicy.Inherit else securePolicy,
    usePlatformDefaultWidth = if (mask and 8 != 0) true else usePlatformDefaultWidth,
    decorFitsSystemWindows = if (mask and 16 != 0) true else decorFitsSystemWindows,
)

/** DialogProperties(dismissOnBackPress, dismissOnClickOutside, usePlatformDefaultWidth), the three-flag form. */
fun w_2(dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean, usePlatformDefaultWidth: Boolean): androidx.compose.ui.window.DialogProperties =
    androidx.compose.ui.window.DialogProperties(
        dismissOnBackPress = dismissOnBackPress, dismissOnClickOutside = dismissOnClickOutside, usePlatformDefaultWidth = usePlatformDefaultWidth,
    )
