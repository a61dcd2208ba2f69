/*
 * Draws a card in a padded Box. The Box holds a scrollable column with a header, a centered title
 * and subtitle, and a tinted summary panel. When isPinned is true and isHidden is false, the
 * column also adds an extra bottom panel, and a close button is laid over it at the top end.
 * isSelected switches the tint and border alphas throughout. The inner content comes from
 * CallTypeContent, PaymentSummaryComposable and SubscriptionLambda instances, each cast and handed
 * to x2.ComposeBridge.Lowered. Many parameters are only forwarded to those instances.
 */
package app.chat

import app.chat.ChatComposablesHolder as ChatComposables

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope

/**
 * Needed for the unchecked casts below: onAction and both MutableState slots must really have the
 * cast types, and each inner content object must really be a Function2 of x2.s_2 and Int, or a
 * ClassCastException is thrown.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BoxScope.EventCardContent(
    cardHeight: Dp,
    sink: ScrollState,
    onClick: () -> Unit,
    isSelected: Boolean,
    isPinned: Boolean,
    isHidden: Boolean,
    event: InvestNotificationRow,
    userName: String,
    accentColor: Color,
    title: String,
    subtitle: String,
    onAction: (String) -> Unit,
    isOutgoing: Boolean,
    isEdited: Boolean,
    showTimestamp: Boolean,
    showDivider: Boolean,
    body: String,
    footer: String,
    maxLines: Int,
    timeZone: BringIntoViewRequester,
    scope: CoroutineScope,
    isEnabled: Boolean,
    contentSlot: MutableState<Any?>,
    onDismiss: (String) -> Unit,
    actionSlot: MutableState<Any?>,
) {
    // The close button is a later child of this Box, so it is drawn over the column rather than
    // placed beside it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 27.dp, end = 12.dp, bottom = 9.dp),
    ) {
        // imePadding comes before heightIn, so the keyboard inset is taken from the space first.
        // heightIn then caps the column at cardHeight, and verticalScroll with the caller's
        // ScrollState lets longer content scroll inside that cap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .imePadding()
                .padding(top = 2.dp, bottom = 2.dp)
                .heightIn(max = cardHeight)
                .verticalScroll(sink),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Only a pinned, visible card gets the profile header and action button; the other
            // three combinations of isPinned and isHidden show the 46dp icon instead.
            if (isPinned && !isHidden) {
                AppActions.ProfileHeader(event.displayName, userName)
                Spacer(Modifier.height(8.dp))
                // The handle and the round action button sit side by side, centered, with 8dp
                // between them.
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(
                        text = "@" + userName,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 19.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(Modifier.width(8.dp))
                    Surface(
                        modifier = Modifier
                            .size(30.dp)
                            .clip(CircleShape)
                            .clickable(onClick = remember(event, onAction) { DispatchAction(event, onAction as (Any?) -> Unit) }::invoke),
                        shape = CircleShape,
                        color = Color(0xFF3390EC).copy(alpha = if (isSelected) 0.22f else 0.13f),
                        content = ChatComposables.actionButtonContent,
                    )
                }
            } else {
                Surface(
                    modifier = Modifier.size(46.dp),
                    shape = CircleShape,
                    color = accentColor.copy(alpha = if (isSelected) 0.22f else 0.14f),
                ) {
                    // accentColor.value is the packed ULong color; toLong keeps the same bits so
                    // they can be passed as a Long.
                    x2.ComposeBridge.Lowered(CallTypeContent(isPinned, isOutgoing, isEdited, showTimestamp, showDivider, accentColor.value.toLong(), 0) as Function2<x2.s_2, Int, Unit>)
                }
            }
            // The vertical gaps, 9, 5 and 9 dp, separate the header, title, subtitle and summary
            // panel.
            Spacer(Modifier.height(9.dp))
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 17.sp,
                fontWeight = FontWeight.SemiBold,
                textAlign = TextAlign.Center,
                lineHeight = 21.sp,
            )
            Spacer(Modifier.height(5.dp))
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 13.sp,
                textAlign = TextAlign.Center,
                lineHeight = 18.sp,
            )
            Spacer(Modifier.height(9.dp))
            // The summary panel is drawn for every card, whatever the pinned and hidden flags are.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(15.dp),
                color = accentColor.copy(alpha = if (isSelected) 0.15f else 0.1f),
                border = BorderStroke(1.dp, accentColor.copy(alpha = 0.22f)),
            ) {
                // The same body, footer and maxLines values also reach SubscriptionLambda below,
                // so changing one of them affects both panels.
                x2.ComposeBridge.Lowered(PaymentSummaryComposable(event, isPinned, body, footer, isEdited, isOutgoing, maxLines) as Function2<x2.s_2, Int, Unit>)
            }
            // This uses the same test as the header branch, so pinned, visible cards get both the
            // profile header and this extra panel.
            if (isPinned && !isHidden) {
                Spacer(Modifier.height(8.dp))
                // Unselected cards use fixed light fill and border colors; selected cards use
                // faint white overlays.
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(15.dp),
                    color = if (isSelected) Color.White.copy(alpha = 0.05f) else Color(0xFFF7F9FC),
                    border = BorderStroke(
                        1.dp,
                        if (isSelected) Color.White.copy(alpha = 0.08f) else Color(0xFFE2E7EE),
                    ),
                ) {
                    // The BringIntoViewRequester, coroutine scope and both slots are passed only
                    // to this panel.
                    x2.ComposeBridge.Lowered(
                        SubscriptionLambda(body, timeZone, scope, isEnabled, contentSlot as x2.c1_2<Any?>, onDismiss, actionSlot as x2.c1_2<Any?>)
                            as Function2<x2.s_2, Int, Unit>,
                    )
                }
            }
        }
        // Close button in the top end corner.
        Surface(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(26.dp)
                .clip(CircleShape)
                .clickable(onClick = onClick),
            shape = CircleShape,
            color = if (isSelected) Color.White.copy(alpha = 0.1f) else Color.White.copy(alpha = 0.58f),
            border = BorderStroke(
                1.dp,
                if (isSelected) Color.White.copy(alpha = 0.18f) else Color.Black.copy(alpha = 0.12f),
            ),
            content = ChatComposables.closeButtonContent,
        )
    }
}
