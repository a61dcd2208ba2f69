// Stand-in: the placement block of a lowered layout under the minified name j3.t_2 (kind 2: SyncRunner's revealed
// layout, whose reported height is cut to the revealed part [height]: the placeable at 0, 0, its rest outside).
package j3

import androidx.compose.ui.layout.Placeable

class t_2(private val placeable: Placeable, private val height: Int, private val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        if (kind != 2) throw UnsupportedOperationException("j3.t_2($kind) is not joined")
        with(scope) { placeable.placeRelative(0, 0) }
    }
}
