package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The card body of a wallet list row (WalletItemContent's surface content), drawn plainly from the
 * arguments its caller passes: each item as a line in the label colour, the one [selectedState]
 * holds in the accent colour, lines divided in the divider colour.
 */
class ArchiveToggleContentHolder(
    private val accentColor: Long,
    private val selectedState: x2.c1_2<*>,
    @Suppress("unused") private val menuState: x2.c1_2<*>,
    private val labelColor: Long,
    @Suppress("unused") private val valueColor: Long,
    @Suppress("unused") private val filterState: x2.c1_2<*>,
    private val items: List<*>,
    @Suppress("unused") private val iconColor: Long,
    private val dividerColor: Long,
    @Suppress("unused") private val editState: x2.c1_2<*>,
    @Suppress("unused") private val confirmState: x2.c1_2<*>,
    @Suppress("unused") private val detailState: x2.c1_2<*>,
) : Function2<x2.s_2, Int, Unit> {

    override fun invoke(composer: x2.s_2, changed: Int) = ComposeBridge.call(composer, changed) { Body() }

    @Composable
    private fun Body() {
        Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            items.forEachIndexed { index, item ->
                if (index > 0) HorizontalDivider(color = s3.colorOf(dividerColor))
                val color = if (item == selectedState.value) accentColor else labelColor
                Text(item.toString(), color = s3.colorOf(color), fontSize = 14.sp, modifier = Modifier.padding(vertical = 8.dp))
            }
        }
    }
}
