/*
 * Renders the amount section of a payment purpose. When the rule has a fixed USDT value, it shows
 * a read-only row with a lock badge and the current amount. Otherwise it shows a labelled slider
 * between the rule's minimum and maximum. The slider keeps no value of its own: it reads
 * amountUsdt and reports each change as text through onAmountTextChange, so the caller must turn
 * that text back into amountUsdt before the thumb moves. lastHapticAmount is caller-owned state
 * that outlives recompositions and allows one haptic tick per new whole amount.
 */
package app.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import java.util.Locale
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ChannelAmountContent(
    sizeSpec: InvestPurposeAmountRule,
    accentColor: Color,
    highlighted: Boolean,
    mutedColor: Color,
    amountUsdt: Int,
    lastHapticAmount: MutableState<Int>,
    haptics: HapticFeedback,
    amountText: String,
    onAmountTextChange: (String) -> Unit,
    programType: InvestPaymentPurpose,
) {
    // A non-null fixedUsdt only selects the locked layout; the pill below still prints amountUsdt,
    // not fixedUsdt.
    if (sizeSpec.fixedUsdt != null) {
        // Fixed amount: icon, labels and the amount pill in one row
        Row(
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The badge tint is stronger when highlighted (alpha 0.2 against 0.13), matching the
            // stronger pill fill further on.
            Surface(
                modifier = Modifier.size(40.dp),
                shape = CircleShape,
                color = accentColor.copy(alpha = if (highlighted) 0.2f else 0.13f),
            ) {
                Box(contentAlignment = Alignment.Center) {
                    Icon(
                        imageVector = Icons.Outlined.Lock,
                        contentDescription = null,
                        tint = accentColor,
                        modifier = Modifier.size(20.dp),
                    )
                }
            }
            Spacer(Modifier.width(12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "USDT amount",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 18.sp,
                )
                Text(
                    text = "Fixed",
                    color = mutedColor,
                    fontSize = 11.sp,
                    lineHeight = 15.sp,
                )
            }
            Surface(
                shape = RoundedCornerShape(13.dp),
                color = accentColor.copy(alpha = if (highlighted) 0.22f else 0.14f),
                border = BorderStroke(1.dp, accentColor.copy(alpha = 0.3f)),
            ) {
                // "%,d" with Locale.US always groups thousands with commas whatever the device
                // locale, so 12500 becomes "12,500 USDT".
                Text(
                    text = String.format(Locale.US, "%,d", amountUsdt) + " USDT",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                    color = accentColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
        // Returning here keeps the slider layout below from also being emitted for a fixed amount.
        return
    }

    // The same bounds drive both valueRange and the clamp in onValueChange, so minimumUsdt must
    // not exceed maximumUsdt, or coerceIn throws IllegalArgumentException.
    val minimumUsdt = sizeSpec.minimumUsdt
    val maximumUsdt = sizeSpec.maximumUsdt
    // One colour set is shared by the Slider and its custom track, so both draw the same accent
    // and inactive colours.
    val sliderColors = SliderDefaults.colors(
        thumbColor = accentColor,
        activeTrackColor = accentColor,
        inactiveTrackColor = if (highlighted) Color.White.copy(alpha = 0.13f) else Color(0xFFD7E0EA),
    )

    // --- Controls Column ---
    Column(
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 13.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = "USDT amount",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 18.sp,
                )
                // Only the purpose id "donation" gets donation wording; every other id gets the
                // program subtitle.
                Text(
                    text = if (programType.id == "donation") "Choose your donation" else "Choose your program amount",
                    color = mutedColor,
                    fontSize = 11.sp,
                    lineHeight = 15.sp,
                )
            }
            Surface(
                shape = RoundedCornerShape(13.dp),
                color = accentColor.copy(alpha = if (highlighted) 0.22f else 0.14f),
                border = BorderStroke(1.dp, accentColor.copy(alpha = 0.3f)),
            ) {
                Text(
                    text = String.format(Locale.US, "%,d", amountUsdt) + " USDT",
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 7.dp),
                    color = accentColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }

        // Slider
        Slider(
            value = amountUsdt.toFloat(),
            onValueChange = { value ->
                val next = value.roundToInt().coerceIn(minimumUsdt, maximumUsdt)
                val nextText = next.toString()
                if (nextText != amountText) {
                    // amountText is the value captured at the last composition, so several drag
                    // events can arrive before it catches up. This separate check keeps those
                    // events from ticking twice for the same amount. For example, 150.4 and 150.6
                    // round to 150 and 151: each produces one tick, and a repeat of 151 before
                    // recomposition produces none.
                    if (lastHapticAmount.value != next) {
                        lastHapticAmount.value = next
                        haptics.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    }
                    // The caller gets plain digits with no grouping, already rounded and clamped
                    // into the rule's range, such as "151".
                    onAmountTextChange(nextText)
                }
            },
            modifier = Modifier.fillMaxWidth(),
            colors = sliderColors,
            thumb = {
                Box(
                    modifier = Modifier
                        .size(22.dp)
                        .background(accentColor, CircleShape)
                        .border(3.dp, if (highlighted) Color.Black.copy(alpha = 0.4f) else Color.White, CircleShape),
                )
            },
            track = { sliderState ->
                SliderDefaults.Track(sliderState = sliderState, colors = sliderColors)
            },
            valueRange = minimumUsdt.toFloat()..maximumUsdt.toFloat(),
        )

        // Range Text (Minimum - Maximum)
        Row(modifier = Modifier.fillMaxWidth()) {
            // The weight on the minimum label pushes the maximum label to the row's right edge, so
            // the two sit under the ends of the track.
            Text(
                text = String.format(Locale.US, "%,d", minimumUsdt) + " USDT",
                modifier = Modifier.weight(1f),
                color = mutedColor,
                fontSize = 11.sp,
            )
            Text(
                text = String.format(Locale.US, "%,d", maximumUsdt) + " USDT",
                color = mutedColor,
                fontSize = 11.sp,
            )
        }
    }
}
