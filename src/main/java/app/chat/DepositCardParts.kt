package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The deposit card's round badge: the USDT sign in the network's colour. */
@Composable
fun DepositCurrencyIcon(network: DepositDetails) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text("₮", color = network.colorValue, fontSize = 20.sp, fontWeight = FontWeight.Bold)
    }
}

/** The deposit card's address panel: its label over the address to pay to. */
@Composable
fun DepositAddressQr(address: String, label: String, decimals: Int) {
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = 12.sp)
        Text(address, color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp)
    }
}

/** The deposit card's copy button: the copy glyph in the network's colour. */
@Composable
fun CopyAddressIcon(network: DepositDetails) {
    Icon(Icons.Filled.ContentCopy, contentDescription = "Copy address", tint = network.colorValue, modifier = Modifier.size(18.dp))
}
