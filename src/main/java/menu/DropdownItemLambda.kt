package menu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.NumberFormat
import java.util.Locale
import x2.ComposeBridge

/**
 * The content of a dropdown card (DropdownMenuContent2, kind 3): the card's [amount], with thousands
 * separators; a tap makes it the selection and runs [onClick]. The amount shows in bold while selected.
 */
class DropdownItemLambda(
    private val onClick: () -> Unit,
    private val selection: MutableState<Any?>,
    private val amount: Long,
    private val kind: Int,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, 0) {
            val selected = selection.value == amount
            Row(Modifier.fillMaxWidth().clickable { selection.value = amount; onClick() }.padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically) {
                Text(NumberFormat.getIntegerInstance(Locale.US).format(amount), fontSize = 15.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
            }
        }
    }
}
