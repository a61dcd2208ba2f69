package messages

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

/**
 * The lifted message card's container, placed (app.chat.ChatItemContent kind 1, its onGloballyPositioned, kind 0):
 * writes where the container sits in the root into [offsetState] (a boxed Offset, r3.b_2) and its size into
 * [sizeState] (a boxed IntSize, i5.l), the two values the card reads to place itself.
 */
class LayoutStateCallback(
    @JvmField val offsetState: x2.c1_2<Any?>,
    @JvmField val sizeState: x2.c1_2<Any?>,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(coordinates: Any?) {
        val placed = coordinates as LayoutCoordinates
        offsetState.value = r3.b_2(placed.positionInRoot().packedValue)
        sizeState.value = i5.l(placed.size.packedValue)
    }
}
