package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The transaction list's key: a transaction row by its id, any other item by itself. */
val transactionKey: (Any?) -> Any = { item -> (item as? InvestTransactionRow)?.id ?: item ?: "" }

/**
 * One row of the transaction list (TransactionListBuilder): its kind and status, the amount in USDT and
 * the time; a tap closes the keyboard and the focus first, then hands the item to [onItemClick].
 */
@Composable
fun TransactionRow(
    item: Any?,
    startColor: Color,
    endColor: Color,
    accentColor: Color,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
    onItemClick: (Any?) -> Unit,
) {
    val row = item as? InvestTransactionRow
    Row(
        Modifier.fillMaxWidth().clickable {
            keyboardController?.hide()
            focusManager.clearFocus()
            onItemClick(item)
        }.padding(horizontal = 16.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Box(Modifier.size(36.dp).background(Brush.linearGradient(listOf(startColor, endColor)), CircleShape))
        Column(Modifier.weight(1f)) {
            Text(row?.type?.replaceFirstChar { it.uppercase() } ?: item.toString(), fontSize = 15.sp, fontWeight = FontWeight.Medium)
            if (row != null) Text(row.status + " · " + AppActions.formatTimestamp(row.createdAtMillis), color = HolderColors.Muted, fontSize = 12.sp)
        }
        if (row != null) Text(AppActions.formatAmount(row.amountUsdt) + " USDT", color = accentColor, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** The space under the last transaction, so that the list's end clears the bottom bar. */
@Composable
fun TransactionListFooter() {
    Spacer(Modifier.height(88.dp))
}
