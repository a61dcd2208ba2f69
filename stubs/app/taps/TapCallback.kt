// Stand-in: a tap detector's onTap under the readable name app.taps.TapCallback (kind 1: the tap goes to its owner).
package app.taps

import androidx.compose.ui.geometry.Offset
import app.overlay.TapOwner

class TapCallback(private val owner: TapOwner, private val kind: Int) : (Offset) -> Unit {
    override fun invoke(position: Offset) = owner(position)
}
