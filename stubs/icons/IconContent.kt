// Stand-in: the lowered icon content of an icon button under the readable name icons.IconContent(tint, kind):
// a Function2(composer, $changed) that draws the material icon of its kind in tint, as its callers use it in
// a search row: 21 the leading back button (ArrowBack), 22 the clear button (Close); 24 the balance settings'
// header mark (AccountBalanceWallet). icons.TintContent is the same pool under another name.
package icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color

class IconContent(@JvmField val tint: Long, @JvmField val kind: Int) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) {
        if (!composer.T(changed and 1, (changed and 3) != 2)) {
            composer.W()
            return
        }
        val (vector, label) = when (kind) {
            21 -> Icons.AutoMirrored.Filled.ArrowBack to "Back"
            22 -> Icons.Filled.Close to "Clear"
            24 -> Icons.Filled.AccountBalanceWallet to "Balance"
            else -> throw IllegalArgumentException("IconContent kind $kind")
        }
        x2.ComposeBridge.call(composer, 0) { Icon(vector, label, tint = Color(tint.toULong())) }
    }
}

