package app.blocks

import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * Small content lambdas that draw one flag-dependent label; [kind] picks which. Kind 7: the "Close" label of the
 * economic calendar's event list (SwitchableContent), bright while [flag] (highlighted), dimmed otherwise.
 */
class FlagContent(@JvmField val kind: Int, @JvmField val flag: Boolean) : (Any?, Any?) -> Unit {
    override fun invoke(composer: Any?, changed: Any?) {
        val c = composer as x2.s_2
        if (!c.T((changed as Int) and 1, changed and 3 != 2)) return c.W()
        ComposeBridge.call(c, 0) {
            Text("Close", color = Color(if (flag) 0xFFB9C7D4 else 0xFF5D6A76), fontSize = 13.sp)
        }
    }
}
