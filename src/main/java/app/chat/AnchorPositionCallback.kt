package app.chat

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

/**
 * The lifted message card, placed (ChatItemContent kind 1, its onGloballyPositioned, kind 2): writes the card's
 * centre, relative to the container at [containerOffset], into [anchorState] (a boxed Offset, r3.b_2): the point
 * the card grows towards from the pressed message. [progress] is the card's opening animation it is keyed on.
 */
class AnchorPositionCallback(
    @JvmField val progress: l1.c_2,
    @JvmField val containerOffset: x2.c1_2<Any?>,
    @JvmField val anchorState: x2.c1_2<Any?>,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(coordinates: Any?) {
        val placed = coordinates as LayoutCoordinates
        val origin = (containerOffset.value as r3.b_2?)?.real ?: androidx.compose.ui.geometry.Offset.Zero
        val centre = placed.positionInRoot() + androidx.compose.ui.geometry.Offset(placed.size.width / 2f, placed.size.height / 2f)
        anchorState.value = r3.b_2((centre - origin).packedValue)
    }
}
