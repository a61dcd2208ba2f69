package app.chat

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/** The invest cards' pieces that the lowered pools call as InvestComponents.X (story ComposeLambda2 kinds 25-27). */
object InvestComponents {
    /** An amount without trailing zeros, as AppActions formats it ("500", "12.5"). */
    @JvmStatic
    fun formatAmount(amount: Double): String = AppActions.formatAmount(amount)

    /**
     * A label on the left and its amount on the right; [valueColor] (packed, bit 2 of [defaults] = the ink colour) and
     * [valueWeight] (bit 3 = normal) style the amount.
     */
    @JvmStatic
    fun AmountRow(label: String, value: String, valueColor: Long, valueWeight: a5.l?, composer: Composer, changed: Int, defaults: Int) =
        ComposeBridge.call(composer, changed) {
            val color = if (defaults and 4 != 0) HolderColors.Ink else Color(valueColor.toULong())
            val weight = if (defaults and 8 != 0 || valueWeight == null) FontWeight.Normal else valueWeight.real
            Row(Modifier.fillMaxWidth()) {
                Text(label, Modifier.weight(1f), color = HolderColors.Muted, fontSize = 13.sp)
                Text(value, color = color, fontWeight = weight, fontSize = 13.sp)
            }
        }
}
