/*
 * Two composables fill a glass panel and keep no state of their own. The composer row binds a
 * BasicTextField straight to the caller's MutableState holders: typing writes text and focus
 * changes write isFocused. Those same holders decide whether the confirm bubble shows, so the row
 * updates without extra callbacks. The withdrawal view stacks a header (icon, two titles, close
 * button) above a rounded card that hands the request and all its actions to
 * WithdrawalRequestCard. In both functions, light and dark colors are chosen by isDark.
 */
package app.chat

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Composer row shown inside the glass panel: text field, optional send button and confirm bubble. */
@Composable
fun BoxScope.ChatWallpaperGlassContent5(
    isFocused: MutableState<Boolean>,
    text: MutableState<String>,
    showSendButton: Boolean,
    onSend: () -> Unit,
    isSending: Boolean,
    pendingState: MutableState<*>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 6.dp, end = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the field whatever width the send button and bubble leave. maxLines
        // caps its height at four lines. onFocusChanged sits before padding, so focus is tracked
        // for the whole padded area. The decoration receives the text holder itself rather than
        // its value.
        BasicTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = Modifier
                .weight(1f)
                .onFocusChanged { isFocused.value = it.isFocused }
                .padding(start = 8.dp, top = 8.dp, end = 6.dp, bottom = 8.dp),
            textStyle = TextStyle(color = Color.White, fontSize = 16.sp, lineHeight = 19.sp),
            maxLines = 4,
            cursorBrush = SolidColor(Color.White),
            decorationBox = { innerTextField -> ComposerTextDecoration(text, innerTextField) },
        )
        // The send button is shown only when the caller asks for it. isSending only changes its
        // icon; the click still goes straight to onSend.
        if (showSendButton) {
            IconButton(onClick = onSend, modifier = Modifier.size(40.dp)) {
                SendButtonIcon(isSending)
            }
        }
        // The confirm bubble only appears while typing non-blank text.
        if (isFocused.value && !text.value.isBlank()) {
            // The bubble is a 36dp circle in a fixed blue, 4dp smaller than the send button.
            Surface(
                modifier = Modifier.size(36.dp),
                shape = CircleShape,
                color = Color(0xFF2AABEE),
            ) {
                // The confirm button gets the same isFocused holder that gates this bubble, so any
                // value it writes there decides whether the bubble stays on screen.
                ComposerConfirmButton(isFocused, pendingState, keyboardController, focusManager)
            }
        }
    }
}

/** Header and card of a pending withdrawal request shown inside the glass panel. */
@Composable
fun BoxScope.WithdrawalApprovalGlassContent(
    isDark: Boolean,
    onClose: () -> Unit,
    request: WithdrawalRequest,
    isProcessing: Boolean,
    onApprove: () -> Unit,
    onReject: () -> Unit,
    onShowDetails: () -> Unit,
    expandedState: MutableState<*>,
) {
    // Items sit 9dp apart, which places the header 9dp above the card. The top padding of 26dp is
    // deeper than the sides.
    Column(
        modifier = Modifier.fillMaxWidth().padding(start = 12.dp, top = 26.dp, end = 12.dp, bottom = 10.dp),
        verticalArrangement = Arrangement.spacedBy(9.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // In dark mode the amber icon backdrop uses 0.22 alpha instead of 0.15, so it stays
            // visible on a dark panel.
            Surface(
                modifier = Modifier.size(36.dp),
                shape = CircleShape,
                color = Color(0xFFFFB020).copy(alpha = if (isDark) 0.22f else 0.15f),
            ) {
                ApprovalQueueIcon()
            }
            Spacer(Modifier.width(9.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    "Approval queue",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 20.sp,
                )
                Text(
                    "Withdrawal request",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 11.sp,
                    lineHeight = 14.sp,
                )
            }
            // Clip comes before clickable, so the close tap and its ripple are bounded by the 26dp
            // circle. Fill and border both lighten in dark mode and darken in light mode.
            Surface(
                modifier = Modifier.size(26.dp).clip(CircleShape).clickable(onClick = onClose),
                shape = CircleShape,
                color = if (isDark) Color.White.copy(alpha = 0.1f) else Color.White.copy(alpha = 0.58f),
                border = BorderStroke(
                    1.dp,
                    if (isDark) Color.White.copy(alpha = 0.18f) else Color.Black.copy(alpha = 0.12f),
                ),
            ) {
                CloseGlyph()
            }
        }
        // In light mode the card uses fixed opaque colors. In dark mode it uses faint white
        // overlays, so the glass behind it shows through.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            color = if (isDark) Color.White.copy(alpha = 0.05f) else Color(0xFFF7F9FC),
            border = BorderStroke(
                1.dp,
                if (isDark) Color.White.copy(alpha = 0.08f) else Color(0xFFE2E7EE),
            ),
        ) {
            // The request, the processing flag, every callback and expandedState pass through
            // unread. This function only supplies the frame around the card.
            WithdrawalRequestCard(request, isProcessing, onApprove, onReject, onShowDetails, expandedState)
        }
    }
}
