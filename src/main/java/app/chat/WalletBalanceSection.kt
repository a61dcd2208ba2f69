package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The receipt card's body in ReceiptSummaryContent, drawn plainly from its arguments: the amount and the two
 * states' values as text, the content slot, and a Close button that runs [onClick] (the scrim's callback too).
 */
class WalletBalanceSection(
    val contentColor: Long,
    val dark: Boolean,
    val borderColor: Long,
    val textColor: Long,
    val amountState: x2.c1_2<*>,
    val tint: Long,
    val feeState: x2.c1_2<*>,
    val onClick: () -> Unit,
    val amount: Double?,
    val content: Function2<*, *, *>,
) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            Column(Modifier.padding(20.dp)) {
                Text(amount?.toString() ?: "", color = Color(textColor.toULong()))
                Text(amountState.value?.toString() ?: "", color = Color(contentColor.toULong()))
                Text(feeState.value?.toString() ?: "", color = Color(tint.toULong()))
                @Suppress("UNCHECKED_CAST")
                ComposeBridge.Lowered(ComposeBridge.composable(content) as Function2<x2.s_2, Int, Unit>)
                TextButton(onClick = onClick) { Text("Close", color = Color(borderColor.toULong())) }
            }
        }
    }
}
