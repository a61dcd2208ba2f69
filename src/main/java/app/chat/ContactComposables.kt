/*
 * Bridges the contacts page's lowered calls to composables. Each public entry takes its colours as
 * packed Long values, rebuilds them as Colors and draws through ComposeBridge with the caller's
 * composer and changed flags. InfoRow draws a full-width rounded card whose inner row is tappable.
 * ContactActions passes its contact and three click actions on to ContactRow. ClickableIconRow is
 * a separate menu row whose icon description is also its visible label.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The contacts page's rows in the compiled form that DualModeLambda calls (colours as their packed
 * Long values): InfoRow is the icon card of the page (as InviteFriendsCard, its icon and texts given),
 * ContactActions a contact's row with its call and video-call buttons (ContactRow).
 */
object ContactComposables {
    /**
     * Color(long.toULong()) rebuilds each packed Long bit for bit into the Color it came from.
     */
    @JvmStatic
    fun InfoRow(
        icon: ImageVector, title: String, subtitle: String, backgroundColor: Long, textColor: Long,
        secondaryColor: Long, onClick: () -> Unit, composer: Composer, changed: Int
    ) = ComposeBridge.call(composer, changed) {
        // Resolves to the private InfoRow overload below, which takes Colors instead of Longs.
        InfoRow(icon, title, subtitle, Color(backgroundColor.toULong()), Color(textColor.toULong()), Color(secondaryColor.toULong()), onClick)
    }

    /**
     * Same decoding as InfoRow. The contact and the row, call and video-call callbacks go on to
     * ContactRow unchanged.
     */
    @JvmStatic
    fun ContactActions(
        contact: ContactInfo, backgroundColor: Long, textColor: Long, secondaryColor: Long, onClick: () -> Unit,
        onCall: () -> Unit, onVideoCall: () -> Unit, composer: Composer, changed: Int
    ) = ComposeBridge.call(composer, changed) {
        // Colours are passed in the order received: background, text, secondary.
        ContactRow(contact, Color(backgroundColor.toULong()), Color(textColor.toULong()), Color(secondaryColor.toULong()), onClick, onCall, onVideoCall)
    }

    /**
     * Only reachable through the public InfoRow above.
     */
    @Composable
    private fun InfoRow(icon: ImageVector, title: String, subtitle: String, backgroundColor: Color, textColor: Color, secondaryColor: Color, onClick: () -> Unit) {
        // Outer padding has no bottom edge, so stacked cards are spaced only by each card's 8dp
        // top padding.
        Surface(
            modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 8.dp, end = 12.dp),
            shape = RoundedCornerShape(13.dp),
            color = backgroundColor
        ) {
            // clickable comes before padding(14.dp), so the tap area takes in the inner padding
            // but not the Surface's outer margin.
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon's tint is a fixed colour, not one of the arguments, so it does not
                // follow textColor or secondaryColor.
                Icon(icon, contentDescription = null, tint = Color(4281569516))
                Spacer(Modifier.width(12.dp))
                // Title above subtitle, left-aligned after the 12dp gap.
                Column {
                    Text(title, color = textColor, fontWeight = FontWeight.Medium)
                    Text(subtitle, color = secondaryColor, fontSize = 13.sp)
                }
            }
        }
    }
}

/** A menu row of ContactMenuContent: the icon and its description as the label, both in [tint]. */
@Composable
fun ClickableIconRow(tint: Color, contentDescription: String, onClick: () -> Any?, icon: ImageVector) {
    // clickable before the padding makes the whole padded row tappable. Whatever onClick returns
    // is ignored.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onClick() }.padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // contentDescription serves both as the icon's accessibility label and, below, as the
        // visible text.
        Icon(icon, contentDescription = contentDescription, tint = tint)
        Spacer(Modifier.width(12.dp))
        // The label uses the same tint as the icon.
        Text(contentDescription, color = tint, fontSize = 15.sp)
    }
}
