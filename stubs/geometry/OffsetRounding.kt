// Stand-in: Compose's Offset.round() on a packed Offset, under the readable holder geometry.OffsetRounding
// (app.state.ActionDispatcher kind 13): the packed IntOffset of the rounded x and y.
package geometry

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.round

object OffsetRounding {
    @JvmStatic
    fun round(packedOffset: Long): Long =
        Offset(Float.fromBits((packedOffset ushr 32).toInt()), Float.fromBits(packedOffset.toInt())).round().let {
            (it.x.toLong() shl 32) or (it.y.toLong() and 0xffffffffL)
        }
}
