package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/** Rows of the invest screens, drawn plainly from their arguments. */
object InvestViews {
    /**
     * A transaction (ComposeLambda kind 5): its kind, status and time, the amount in USDT; while its automatic
     * cancel lies after [referenceTime], the minutes left. A tap runs [onClick].
     */
    @JvmStatic
    fun transactionRow(row: InvestTransactionRow, referenceTime: Long, onClick: Function0<Unit>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 10.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(row.type.replaceFirstChar { it.uppercase() }, color = HolderColors.Ink, fontSize = 15.sp)
                    Text(row.status + " · " + AppActions.formatTimestamp(row.createdAtMillis), color = HolderColors.Muted, fontSize = 12.sp)
                    if (row.autoCancelAtMillis > referenceTime) {
                        Text("Cancels in ${(row.autoCancelAtMillis - referenceTime + 59_999) / 60_000} min", color = HolderColors.Muted, fontSize = 12.sp)
                    }
                }
                Text(AppActions.formatAmount(row.amountUsdt) + " USDT", color = HolderColors.Accent, fontSize = 14.sp)
            }
        }
}
