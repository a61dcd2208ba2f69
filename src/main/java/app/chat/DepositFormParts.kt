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
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The deposit form (ActionButtonLambda restarts it), drawn plainly from its call: what the deposit pays for
 * ([PaymentUtils.paymentInputs], a pick hands the option to [onPurposeSelected]), the 10X risk levels when the
 * 10X program is picked (a pick hands the [ActionItem] to [onRiskSelected]), the USDT [amount] on [network]
 * ([onAmountChanged] gets the typed text), [message], and "Create deposit" ([onSubmit]) while not [loading] ([isDark]
 * is the page's, as WalletScreen hands it on). Once a deposit exists ([record]), its address and amount with Copy ([onCopy]), then Check payment
 * ([onVerify]), Confirm ([onConfirm], while [recordEnabled]) and New deposit ([onReset]).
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
            Text("Send ${AppActions.formatUsdt(record.payAmount)} ${record.payCurrency.uppercase()} to", fontSize = 13.sp)
            Row {
                Text(record.payAddress, modifier = Modifier.weight(1f), fontSize = 14.sp)
                TextButton(onClick = onCopy) { Text("Copy") }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedButton(onClick = onVerify, enabled = !loading) { Text("Check payment") }
                Button(onClick = onConfirm, enabled = recordEnabled && !loading) { Text("Confirm") }
            }
            TextButton(onClick = onReset, enabled = !loading) { Text("New deposit") }
        }
    }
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
