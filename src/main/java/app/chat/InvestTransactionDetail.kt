/*
 * Shows one invest transaction in a dialog: its type as a title, then a label-over-value line for
 * each field that still has a value, and a Close button. transactionDetailLines turns the row into
 * lines in a fixed order, formats amounts and times, and drops blank values, so the composable
 * only draws what it gets. Lines marked copyable get an icon button that puts the shown value on
 * the clipboard. Close and a dismiss of the dialog both call onClose, so the caller decides when
 * the dialog goes away.
 */
package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import x2.ComposeBridge

/**
 * The transaction a row of History or Full activity selected, in a dialog: its lines (InvestTransactionDetailLine, the
 * fields it has), the ids, addresses and hash with the first commit's copy icon (ActionLambda4 kind 3) that copies the
 * value; Close runs [onClose].
 */
@Composable
internal fun InvestTransactionDetail(row: InvestTransactionRow, isDark: Boolean, onClose: () -> Unit) {
    @Suppress("DEPRECATION")
    val clipboard = LocalClipboardManager.current
    // Values are white in the dark theme and Ink otherwise; labels stay Muted in both themes.
    val text = if (isDark) Color.White else Ink
    // Tapping outside the dialog or pressing back goes through the same onClose as the Close
    // button.
    Dialog(onDismissRequest = onClose) {
        Surface(Modifier.fillMaxWidth(), RoundedCornerShape(28.dp), if (isDark) Color(0xFF1F2C38) else Color.White) {
            // The page scrolls because a row can yield up to eighteen lines, more than a short
            // screen holds.
            Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp)) {
                // Only the first letter is raised, so "deposit" becomes "Deposit"; an empty type
                // stays empty.
                Text(row.type.replaceFirstChar { it.uppercase() }, color = text, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
                for (line in transactionDetailLines(row)) {
                    Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
                        // The weight gives the text all width left over after the copy button.
                        Column(Modifier.weight(1f)) {
                            Text(line.label, color = Muted, fontSize = 12.sp)
                            Text(line.value, color = text, fontSize = 14.sp)
                        }
                        // The exact text shown under the label is copied, with any " USDT" suffix
                        // or time formatting included.
                        if (line.copyable) IconButton(onClick = { clipboard.setText(AnnotatedString(line.value)) }) {
                            @Suppress("UNCHECKED_CAST")
                            ComposeBridge.Lowered(ActionLambda4(line, Accent.value.toLong(), 3) as Function2<x2.s_2, Int, Unit>)
                        }
                    }
                }
                TextButton(onClick = onClose, modifier = Modifier.align(Alignment.End)) { Text("Close", color = Accent) }
            }
        }
    }
}

/** The lines of [row]: each field it has (blank texts and zero amounts left out). */
private fun transactionDetailLines(row: InvestTransactionRow): List<InvestTransactionDetailLine> {
    // A zero or negative amount becomes "" so the filter below drops it; 12.5 becomes
    // formatAmount(12.5) plus " USDT".
    fun usdt(label: String, amount: Double) = InvestTransactionDetailLine(label, if (amount > 0.0) AppActions.formatAmount(amount) + " USDT" else "", false)
    // A timestamp of 0 or less becomes "", so a row without that time shows no line for it.
    fun time(label: String, millis: Long) = InvestTransactionDetailLine(label, if (millis > 0L) AppActions.formatTimestamp(millis) else "", false)
    // The list order is the display order, and only the ids, addresses and hash are copyable.
    return listOf(
        InvestTransactionDetailLine("Status", row.status, false),
        usdt("Amount", row.amountUsdt),
        usdt("Requested", row.requestedAmountUsdt),
        usdt("Credited", row.creditedAmount),
        usdt("To pay", row.payAmount),
        usdt("Paid", row.actuallyPaid),
        usdt("Extra paid", row.extraPaidAmount),
        usdt("Network fee", row.networkFeeAmount),
        InvestTransactionDetailLine("Network", row.network, false),
        InvestTransactionDetailLine("Paying for", row.payingForLabel, false),
        InvestTransactionDetailLine("Payment ID", row.paymentId, true),
        InvestTransactionDetailLine("Request ID", row.requestId, true),
        InvestTransactionDetailLine("Pay address", row.payAddress, true),
        InvestTransactionDetailLine("Withdrawal address", row.withdrawalAddress, true),
        InvestTransactionDetailLine("Transaction hash", row.txHash, true),
        InvestTransactionDetailLine("Comment", row.comment, false),
        time("Created", row.createdAtMillis),
        time("Updated", row.updatedAtMillis),
    ).filter { it.value.isNotBlank() }
}
