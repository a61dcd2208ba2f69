package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/**
 * The deposit form (ActionButtonLambda restarts it), drawn plainly from its call: what the deposit pays for
 * ([PaymentUtils.paymentInputs], a pick hands the option to [onPurposeSelected]), the 10X risk levels when the
 * 10X program is picked (a pick hands the [ActionItem] to [onRiskSelected]), the USDT [amount] on [network]
 * ([onAmountChanged] gets the typed text), [message], and "Create deposit" ([onSubmit]) while not [loading] ([isDark]
 * is the page's, as WalletScreen hands it on). Once a deposit exists ([record]), its card ([DepositWindow]: time left, amounts,
 * address with Copy ([onCopy])), then Check payment ([onVerify]), Cancel deposit ([onConfirm], while [recordEnabled]) and New
 * deposit ([onReset]).
 */
@Composable
fun DepositForm(
    network: Network2,
    isDark: Boolean,
    purpose: PaymentInput?,
    risk: ActionItem?,
    amount: String,
    record: InvestDepositPayment?,
    recordEnabled: Boolean,
    loading: Boolean,
    message: String?,
    onPurposeSelected: (PaymentInput) -> Unit,
    onAmountChanged: (String) -> Unit,
    onRiskSelected: (ActionItem) -> Unit,
    onSubmit: () -> Unit,
    onVerify: () -> Unit,
    onConfirm: () -> Unit,
    onCopy: () -> Unit,
    onReset: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("Paying for", fontSize = 13.sp)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PaymentUtils.paymentInputs.forEach { option ->
                FilterChip(
                    selected = purpose?.id == option.id,
                    onClick = { onPurposeSelected(option) },
                    label = { Text(option.title) },
                    enabled = !loading,
                )
            }
        }
        if (purpose?.id == "10x_program") {
            Text(purpose.subtitle, fontSize = 13.sp)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ActionItem.entries.forEach { level ->
                    FilterChip(
                        selected = risk == level,
                        onClick = { onRiskSelected(level) },
                        label = { Text(level.title + " ~" + level.value + "%") },
                        enabled = !loading,
                    )
                }
            }
        }
        OutlinedTextField(
            value = amount,
            onValueChange = onAmountChanged,
            label = { Text("Amount (USDT, ${network.name})") },
            enabled = !loading,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth(),
        )
        if (!message.isNullOrBlank()) Text(message, fontSize = 13.sp)
        Button(onClick = onSubmit, enabled = !loading, modifier = Modifier.fillMaxWidth()) {
            Text(if (loading) "Please wait..." else "Create deposit")
        }
        if (record != null) {
            DepositWindow(network, isDark, record, onCopy)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = onVerify, enabled = !loading) { Text("Check payment") }
                Button(onClick = onConfirm, enabled = recordEnabled && !loading) { Text("Cancel deposit") }
            }
            TextButton(onClick = onReset, enabled = !loading) { Text("New deposit") }
        }
    }
}

/**
 * A created deposit's card: the first commit's DepositWindowContent, its payment window counted down to the deposit's
 * expiry (else its auto-cancel time) each second, "Payment window expired" once past it or once the payment is
 * expired; its amounts (payable, network fee, to be received), its address and Copy ([onCopy]). The card's address
 * panel (a blank address leaves it out) and its status dots are given nothing: no file shows what they held. A credited
 * deposit is done: its card is the credited deposit's rows (story ComposeLambda2 kind 25: paid, additional, credited).
 */
@Composable
private fun DepositWindow(network: Network2, isDark: Boolean, record: InvestDepositPayment, onCopy: () -> Unit) {
    if (record.creditedAmount > 0.0) {
        val success = InvestDepositSuccess(record.paymentId, record.creditedAmount, network.name, record.actuallyPaid, record.extraPaidAmount)
        @Suppress("UNCHECKED_CAST")
        x2.ComposeBridge.Lowered(app.story.ComposeLambda2(success, 25) as Function2<x2.s_2, Int, Unit>)
        return
    }
    var now by remember { mutableLongStateOf(System.currentTimeMillis()) }
    val end = record.expiresAtMillis.takeIf { it > 0L } ?: record.autoCancelAtMillis
    val expired = record.paymentStatus.equals("expired", ignoreCase = true) || (end > 0L && now >= end)
    LaunchedEffect(record.paymentId, expired) {
        while (!expired) {
            delay(1_000L)
            now = System.currentTimeMillis()
        }
    }
    val dots = remember { mutableIntStateOf(0) }
    DepositWindowContent(
        "", isDark, network, record, record.paymentStatus, false, expired, end - now, "", 0,
        record.estimatedReceiveAmount, record.networkFeeAmount, onCopy, dots,
    )()
}

/** The wallet card's network picker (WalletContentLambda): one chip a network, [network] picked; a pick goes to [onSelected]. */
@Composable
fun NetworkSelector(network: Network2, onSelected: (Network2) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Network2.entries.forEach { option ->
            FilterChip(selected = option == network, onClick = { onSelected(option) }, label = { Text(option.name + " USDT") })
        }
    }
}

/**
 * The withdraw form (WalletContentLambda's other branch): the [balance] that can be withdrawn, the USDT [amount]
 * (its setter keeps digits and dots) and the [network] [address] to send to, and "Withdraw" ([onSubmit], which
 * checks both against the balance and the network's address form) while not [loading].
 */
@Composable
fun WithdrawForm(
    network: Network2,
    balance: Double,
    amount: String,
    address: String,
    loading: Boolean,
    onAmountChanged: (String) -> Unit,
    onAddressChanged: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
        Text("Available: ${AppActions.formatUsdt(balance)} USDT", fontSize = 13.sp)
        OutlinedTextField(
            value = amount,
            onValueChange = onAmountChanged,
            label = { Text("Amount (USDT)") },
            enabled = !loading,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = address,
            onValueChange = onAddressChanged,
            label = { Text("${network.name} address") },
            enabled = !loading,
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        Button(onClick = onSubmit, enabled = !loading, modifier = Modifier.fillMaxWidth()) {
            Text(if (loading) "Please wait..." else "Withdraw")
        }
    }
}
