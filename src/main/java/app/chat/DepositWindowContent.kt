/*
 * Renders a deposit card as a single column. The column holds a header with an icon and the
 * remaining payment time, an optional address surface, an amount summary, the pay address with a
 * copy button, and a status line. All inputs are immutable constructor values except
 * `decimalPlaces`, a shared state that is read only while the card is expanded. The card derives
 * its text and colours from `expired`, `invoice` and the deposit's colour value.
 */
package app.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale

/**
 * The deposit card body: a header with the remaining payment window, the optional address
 * surface, the payment details, the deposit address with a copy button and the status line.
 * While [depositExpanded] is set the status is followed by [decimalPlaces] dots.
 */
internal class DepositWindowContent(
    private val address: String,
    private val invoice: Boolean,
    private val deposit: DepositDetails,
    private val depositInfo: InvestDepositPayment,
    private val status: String,
    private val depositExpanded: Boolean,
    private val expired: Boolean,
    private val remainingMillis: Long,
    private val label: String,
    private val decimals: Int,
    private val amount: Double,
    private val fee: Double,
    private val onCopy: () -> Unit,
    private val decimalPlaces: MutableState<Int>,
) {
    @Composable
    operator fun invoke() {
        // The accent colour of this deposit tints the icon circle, the time text, and the summary
        // surface and its border.
        val accent = deposit.colorValue
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Header row: a 42 dp icon circle, then a column that takes the remaining width
            // through `weight(1f)`.
            Row(verticalAlignment = Alignment.CenterVertically) {
                Surface(
                    modifier = Modifier.size(42.dp),
                    shape = CircleShape,
                    color = accent.copy(alpha = 0.18f),
                ) {
                    DepositCurrencyIcon(deposit)
                }
                Spacer(Modifier.width(11.dp))
                Column(Modifier.weight(1f)) {
                    Text(
                        if (expired) "Payment window expired" else "Waiting for deposit",
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                    val windowText = if (expired) {
                        "Start a new deposit to get a fresh window."
                    } else {
                        // Negative time is clamped to zero and milliseconds are truncated, so 999
                        // ms shows "00:00".
                        val totalSeconds = (remainingMillis / 1000L).coerceAtLeast(0L)
                        val hours = totalSeconds / 3600L
                        val minutes = totalSeconds % 3600L / 60L
                        val seconds = totalSeconds % 60L
                        // Hours appear only when non-zero. For example, 3,725,000 ms is 3725 s,
                        // which gives "1:02:05", while 65,000 ms gives "01:05".
                        val clock = if (hours > 0L) {
                            String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                        } else {
                            String.format(Locale.US, "%02d:%02d", minutes, seconds)
                        }
                        "Time left " + clock
                    }
                    Text(
                        windowText,
                        color = if (expired) Color(0xFFFF6B6B) else accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
            // A blank address hides this whole surface.
            if (address.isNotBlank()) {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(17.dp),
                    color = Color.White.copy(alpha = if (invoice) 0.05f else 0.74f),
                    border = BorderStroke(
                        1.dp,
                        if (invoice) Color.White.copy(alpha = 0.08f) else Color(0xFFE2E7EE),
                    ),
                ) {
                    // The address surface receives `label` and `decimals` alongside the address.
                    DepositAddressQr(address, label, decimals)
                }
            }
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(18.dp),
                color = accent.copy(alpha = if (invoice) 0.16f else 0.11f),
                border = BorderStroke(1.dp, accent.copy(alpha = 0.18f)),
            ) {
                // `AmountSummaryContent` is built from the payment details, fee, amount and
                // deposit, then passed under an unchecked cast to a two-argument function type.
                @Suppress("UNCHECKED_CAST")
                x2.ComposeBridge.Lowered(AmountSummaryContent(depositInfo, fee, amount, deposit) as Function2<x2.s_2, Int, Unit>)
            }
            Text(
                deposit.address + " deposit address",
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 13.sp,
                fontWeight = FontWeight.Medium,
            )
            // The pay address can be long, so it is limited to four lines and ends with an
            // ellipsis.
            Text(
                depositInfo.payAddress,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
                lineHeight = 18.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
            ) {
                // The copy button is aligned to the end of the row, and clicking it only calls
                // `onCopy`.
                IconButton(onClick = onCopy, modifier = Modifier.size(28.dp)) {
                    CopyAddressIcon(deposit)
                }
            }
            // `decimalPlaces` is read only while expanded, so only then does this composition
            // follow its changes. For example, a value of 3 appends "..."; `repeat` throws for a
            // negative count.
            val dots = if (depositExpanded) {
                ".".repeat(decimalPlaces.value)
            } else {
                ""
            }
            // The status colour switches on `expired`, the same as the time text.
            Text(
                "Status: " + status + dots,
                color = if (expired) Color(0xFFFF6B6B) else MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 12.sp,
            )
        }
    }
}
