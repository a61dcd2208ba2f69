// Stand-in: foundation's placement blocks under the R8-merged readable name app.text.LayoutPayload (kind, first,
// second). Kind 13 is BasicText's TextMeasurePolicy placement: first the inline content (Pair of Placeable and its
// app.units.PixelOffset, or null), second the links (Pair of Placeable and its offset's Function0, or null), each
// placed where it says (a link without an offset at zero).
package app.text

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import app.units.PixelOffset

class LayoutPayload(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : (Placeable.PlacementScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Placeable.PlacementScope) {
        when (kind) {
            13 -> with(scope) {
                (first as List<Pair<Placeable, PixelOffset>>?)?.forEach { (placeable, position) -> placeable.place(position.real) }
                (second as List<Pair<Placeable, (() -> IntOffset)?>>?)?.forEach { (placeable, offset) ->
                    placeable.place(offset?.invoke() ?: IntOffset.Zero)
                }
            }
            else -> error("LayoutPayload kind $kind")
        }
    }
}
