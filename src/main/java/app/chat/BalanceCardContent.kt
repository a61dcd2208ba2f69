/*
 * Renders a wallet card in one of two layouts, picked by which constructor built the instance. The
 * header layout paints a gradient box with an icon tile, title and subtitle. It then builds a
 * second instance with the balance-first constructor and invokes it inside a translucent panel, so
 * one call draws both layouts. The panel layout shows a label with a rate badge, the formatted
 * balance or a loading text, the token amount and, when both change figures exist, a signed daily
 * change line. Every value is fixed at construction.
 */
package app.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import app.chat.AppActions.formatAmount
import kotlin.math.abs

/**
 * USDT wallet card. Mode 0 draws the gradient header with the wallet title and
 * hosts the balance panel; mode 1 draws that balance panel. Drawn by calling it: a class whose
 * supertype is a composable function type gets no composable invoke that the type's callers reach.
 */
class BalanceCardContent {
    /**
     * Set only by the constructors: 0 for the color-first overload and 1 for the balance-first
     * one. invoke treats any value other than 0 as the panel layout.
     */
    val mode: Int
    val titleColor: Color
    val subtitleColor: Color
    /**
     * Null means the fiat value is not available, and the panel prints a loading text in its
     * place.
     */
    val balance: Double?
    val usdtAmount: Double
    /**
     * The daily change line is shown only when both this and changePercent24h are non-null.
     */
    val change24h: Double?
    val changePercent24h: Double?
    val currencyCode: String
    val changeColor: Color
    /**
     * Used only by the panel layout, which passes it to UsdtRateBadge.
     */
    val usdtRate: Double

    /**
     * The two overloads are told apart by the type of the first argument. A Color first selects
     * this header constructor, and a nullable Double first selects the panel constructor below.
     */
    constructor(
        titleColor: Color,
        subtitleColor: Color,
        balance: Double?,
        usdtAmount: Double,
        change24h: Double?,
        changePercent24h: Double?,
        currencyCode: String,
        changeColor: Color,
        usdtRate: Double,
    ) {
        mode = 0
        this.titleColor = titleColor
        this.subtitleColor = subtitleColor
        this.balance = balance
        this.usdtAmount = usdtAmount
        this.change24h = change24h
        this.changePercent24h = changePercent24h
        this.currencyCode = currencyCode
        this.changeColor = changeColor
        this.usdtRate = usdtRate
    }

    /**
     * Takes the same values as the header constructor in a different order. At a call site,
     * argument order alone decides which layout the instance draws.
     */
    constructor(
        balance: Double?,
        titleColor: Color,
        usdtAmount: Double,
        subtitleColor: Color,
        change24h: Double?,
        changePercent24h: Double?,
        currencyCode: String,
        changeColor: Color,
        usdtRate: Double,
    ) {
        mode = 1
        this.balance = balance
        this.titleColor = titleColor
        this.usdtAmount = usdtAmount
        this.subtitleColor = subtitleColor
        this.change24h = change24h
        this.changePercent24h = changePercent24h
        this.currencyCode = currencyCode
        this.changeColor = changeColor
        this.usdtRate = usdtRate
    }

    @Composable
    operator fun invoke() {
        // Mode 0 wraps mode 1: the header branch builds a panel instance and invokes it inside its
        // Surface, so the panel code is written once.
        when (mode) {
            0 -> {
                // A three-stop linear gradient fills the box behind 18.dp of padding on every
                // side.
                Box(
                    modifier = Modifier
                        .background(
                            Brush.linearGradient(
                                listOf(
                                    Color(0xFF062A3A),
                                    Color(0xFF0B8A83),
                                    Color(0xFF20D37A),
                                )
                            )
                        )
                        .padding(18.dp)
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // A 62.dp square tile with 18.dp corners and a faint white fill and
                            // border. Its content comes from WalletIcons.walletIconContent.
                            Surface(
                                modifier = Modifier.size(62.dp),
                                shape = RoundedCornerShape(18.dp),
                                color = Color.White.copy(alpha = 0.16f),
                                border = BorderStroke(1.dp, Color.White.copy(alpha = 0.18f)),
                                content = WalletIcons.walletIconContent,
                            )
                            Spacer(Modifier.width(14.dp))
                            Column {
                                // Both header texts are capped at one line and end with an
                                // ellipsis, so long strings cannot make the row taller.
                                Text(
                                    text = "USDT Wallet",
                                    color = titleColor,
                                    fontSize = 27.sp,
                                    fontWeight = FontWeight.Bold,
                                    lineHeight = 30.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                                Text(
                                    text = "USDT for Acmeware services.",
                                    color = subtitleColor,
                                    fontSize = 13.sp,
                                    lineHeight = 17.sp,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1,
                                )
                            }
                        }
                        // Passes balance, titleColor, usdtAmount and subtitleColor in that order.
                        // This selects the balance-first constructor and so the mode 1 layout. A
                        // new instance is built each time this lambda composes.
                        Surface(
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(22.dp),
                            color = Color.White.copy(alpha = 0.13f),
                            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.18f)),
                            content = { BalanceCardContent(
                                balance,
                                titleColor,
                                usdtAmount,
                                subtitleColor,
                                change24h,
                                changePercent24h,
                                currencyCode,
                                changeColor,
                                usdtRate,
                            )() },
                        )
                    }
                }
            }
            else -> {
                // Panel layout, used for mode 1 and for any mode other than 0.
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // weight(1f) gives the label the row's spare width, which pushes the rate
                        // badge to the trailing edge.
                        Text(
                            text = "Available balance",
                            modifier = Modifier.weight(1f),
                            color = subtitleColor,
                            fontSize = 12.sp,
                            lineHeight = 15.sp,
                        )
                        // The 999.dp corner radius gives the badge fully rounded ends at its
                        // height.
                        Surface(
                            shape = RoundedCornerShape(999.dp),
                            color = Color.Black.copy(alpha = 0.18f),
                            content = { UsdtRateBadge(usdtRate)() },
                        )
                    }

                    // formatCurrency receives the balance and currencyCode. A null balance shows
                    // the loading text in the same large bold style.
                    val balanceText = balance?.let { formatCurrency(it, currencyCode) } ?: "Loading value..."
                    Text(
                        text = balanceText,
                        color = titleColor,
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 32.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )

                    // formatAmount formats the token amount, then a space and the unit are
                    // appended. This line appears whether or not the balance has loaded.
                    Text(
                        text = formatAmount(usdtAmount) + " USDT",
                        color = subtitleColor,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 17.sp,
                    )

                    // Copied to locals so both can be smart-cast after the null check. If either
                    // is null, the change line is left out.
                    val change = change24h
                    val percent = changePercent24h
                    if (change != null && percent != null) {
                        // The sign is added by hand because the amount part is formatted from its
                        // absolute value, and zero gets no sign. For a change of -3.5, the text is
                        // "-" followed by the formatted 3.5.
                        val sign = if (change > 0.0) "+" else if (change < 0.0) "-" else ""
                        val changeText = sign + formatCurrency(abs(change), currencyCode)
                        // %+.2f always prints a sign and two decimals with a dot under Locale.US.
                        // So 1.234 gives +1.23, -0.5 gives -0.50, and 0 gives +0.00, even though
                        // the zero amount part carries no sign.
                        val percentText = String.format(Locale.US, "%+.2f", percent)
                        // Worked example: a change of 12.5 and a percent of 1.234 give "+", then
                        // the formatted 12.5, then "(+1.23%) today", all in changeColor.
                        Text(
                            text = "$changeText ($percentText%) today",
                            color = changeColor,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 17.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                        )
                    }
                }
            }
        }
    }
}
