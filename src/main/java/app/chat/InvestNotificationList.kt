package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import x2.ComposeBridge

/**
 * A wallet notification's kind by its type, in the flags TransactionDetailContent and EventCardContent take: a
 * deposit ("deposit_received", as PaymentSyncCoroutine writes it), a service payment ("service_deduction"), a
 * withdrawal request ("withdrawal_request") and a withdrawal's result ("withdrawal_result": accepted unless its
 * status is "rejected"; a rejected one has no flag, which both draw as "Withdrawal rejected"). The admin's credit
 * ("Admin sent you USDT") is left out on purpose, so no row is one.
 */
private class NotificationKind(row: InvestNotificationRow) {
    val incoming = row.type.startsWith("deposit")
    val adminTransfer = false
    val serviceFee = row.type == "service_deduction"
    val withdrawal = row.type == "withdrawal_request"
    val withdrawalAccepted = row.type == "withdrawal_result" && row.status != "rejected"
}

/**
 * The wallet's notifications on the Invest tab's page (WalletScreen, under its history): [rows] as InvestScreen loads
 * them (SnapshotCallback kind 2, newest first), each the first commit's TransactionDetailContent (its kind's icon, a
 * dot while unread, title, message, time); a tap hands the row to [onOpen] (InvestNotificationOpener: it is marked
 * read and its detail opens).
 */
fun InvestNotificationList(rows: List<*>, isDark: Boolean, onOpen: (InvestNotificationRow) -> Unit, composer: Composer, changed: Int) =
    ComposeBridge.call(composer, changed) {
        Surface(
            Modifier.fillMaxWidth(), RoundedCornerShape(28.dp), if (isDark) Color(0xFF1F2C38) else Color.White,
            shadowElevation = if (isDark) 0.dp else 2.dp,
        ) {
            Column(Modifier.padding(vertical = 12.dp)) {
                Text(
                    "Notifications", Modifier.padding(horizontal = 16.dp, vertical = 8.dp), color = if (isDark) Color.White else Ink,
                    fontSize = 17.sp, fontWeight = FontWeight.SemiBold,
                )
                if (rows.isEmpty()) Text("No notifications yet", Modifier.padding(16.dp), color = Muted, fontSize = 13.sp)
                for (item in rows) {
                    val row = item as InvestNotificationRow
                    val kind = NotificationKind(row)
                    // The unread dot is drawn only; its state is told to accessibility services as well.
                    Box(
                        Modifier.fillMaxWidth().padding(horizontal = 8.dp).clip(RoundedCornerShape(16.dp)).clickable { onOpen(row) }
                            .semantics { if (!row.read) stateDescription = "Unread" },
                    ) {
                        @Suppress("UNCHECKED_CAST")
                        ComposeBridge.Lowered(
                            TransactionDetailContent(
                                row, Accent.value.toLong(), !row.read, kind.incoming, kind.adminTransfer, kind.serviceFee,
                                kind.withdrawal, kind.withdrawalAccepted,
                            ) as Function2<x2.s_2, Int, Unit>,
                        )
                    }
                }
            }
        }
    }

/**
 * The notification opened from the list (InvestNotificationOpener selected it and opened its dialog): the first
 * commit's EventCardContent in a dialog, its kind's icon, title, message and amounts (PaymentSummaryComposable: the
 * amount, what a deposit paid for and its risk level, the service paid); [error] tells a read mark that failed; the
 * card's close button runs [onClose]. The card's subscriber header and reply panel are the admin's view of a
 * subscriber's payment, not the wallet's own notices, so they stay hidden.
 */
@Composable
internal fun InvestNotificationDetail(row: InvestNotificationRow, isDark: Boolean, error: String?, onClose: () -> Unit) {
    val kind = NotificationKind(row)
    Dialog(onDismissRequest = onClose) {
        Surface(Modifier.fillMaxWidth(), RoundedCornerShape(28.dp), if (isDark) Color(0xFF1F2C38) else Color.White) {
            Column {
                Box {
                    EventCardContent(
                        520.dp, rememberScrollState(), onClose, isDark, kind.incoming, true, row, row.username, Accent, row.title,
                        row.message, {}, kind.adminTransfer, kind.serviceFee, kind.withdrawal, kind.withdrawalAccepted,
                        row.payingForLabel, row.riskLevelLabel, row.weeklyGrowthTargetPercent, remember { BringIntoViewRequester() },
                        rememberCoroutineScope(), false, remember { mutableStateOf<Any?>(null) }, {}, remember { mutableStateOf<Any?>(null) },
                    )
                }
                if (error != null) Text(error, Modifier.padding(16.dp), color = Color(0xFFE53935), fontSize = 13.sp)
            }
        }
    }
}
