package app.chat

import androidx.compose.ui.unit.Density

/**
 * The channel preview's placement callback: kind 0 (the outer box) records its coordinates as the
 * tracker's start anchor, kind 1 (the avatar) as its end anchor; then the tracker measures the width
 * between them in this density.
 */
class PointerGestureHandler5(
    @JvmField val tracker: AnchorWidthTracker,
    @JvmField val density: Density,
    @JvmField val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(coordinates: Any?) {
        if (kind == 0) tracker.startAnchor = coordinates as j4.z_2 else tracker.endAnchor = coordinates as j4.z_2
        tracker.updateWidth(i5.DensityJoin.wrap(density))
    }
}
