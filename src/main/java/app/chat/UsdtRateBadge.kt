package app.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** The wallet card's rate pill: what one USDT is worth in the wallet's currency ([usdtRate]). */
class UsdtRateBadge(private val usdtRate: Double) {
    @Composable
    operator fun invoke() {
        Text(
            "1 USDT = " + AppActions.formatAmount(usdtRate),
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
            color = Color.White,
            fontSize = 11.sp,
            fontWeight = FontWeight.SemiBold,
        )
    }
}

/** [amount] as money in [currencyCode] (an ISO code; an unknown one shows as USD), e.g. "$1,234.50". */
fun formatCurrency(amount: Double, currencyCode: String): String {
    val format = NumberFormat.getCurrencyInstance(Locale.US)
    format.currency = runCatching { Currency.getInstance(currencyCode) }.getOrDefault(Currency.getInstance("USD"))
    return format.format(amount)
}
