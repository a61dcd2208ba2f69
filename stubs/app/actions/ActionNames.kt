// Stand-in: readable names package app.actions uses: FractionalPosition = two fractions (x, y) packed as float bits
// (x in the high 32 bits); StateReads.packedValue = the packed value of the boxed point a state holds.
package app.actions

import app.geometry.PackedPoint

class FractionalPosition(@JvmField val fractions: Long)

object StateReads {
    @JvmStatic fun packedValue(state: androidx.compose.runtime.State<*>): Long = (state.value as PackedPoint).packed
}
