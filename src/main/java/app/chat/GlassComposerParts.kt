package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The glass composer's field decoration (ChatWallpaperGlassContent5): a "Message" hint while [text] is empty. */
@Composable
fun ComposerTextDecoration(text: MutableState<String>, innerTextField: @Composable () -> Unit) {
    Box(contentAlignment = Alignment.CenterStart) {
        if (text.value.isEmpty()) Text("Message", color = Color.White.copy(alpha = 0.5f), fontSize = 16.sp)
        innerTextField()
    }
}

/** The glass composer's send button: a spinner while [isSending], else the send arrow. */
@Composable
fun SendButtonIcon(isSending: Boolean) {
    if (isSending) CircularProgressIndicator(Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
    else Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send", tint = Color.White)
}

/** The glass composer's confirm bubble: typing ends (focus off, keyboard away). */
@Composable
fun ComposerConfirmButton(
    isFocused: MutableState<Boolean>,
    pendingState: MutableState<*>,
    keyboardController: SoftwareKeyboardController?,
    focusManager: FocusManager,
) {
    Box(
        Modifier.fillMaxSize().clickable {
            isFocused.value = false
            keyboardController?.hide()
            focusManager.clearFocus()
        },
        contentAlignment = Alignment.Center,
    ) {
        Icon(Icons.Filled.Check, contentDescription = "Done", tint = Color.White)
    }
}

/** The pending withdrawal's header badge: a clock. */
@Composable
fun ApprovalQueueIcon() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Schedule, contentDescription = "Pending", tint = Color(0xFFFFB020), modifier = Modifier.size(18.dp))
    }
}

/** The small round close button's glyph. */
@Composable
fun CloseGlyph() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(Icons.Filled.Close, contentDescription = "Close", modifier = Modifier.size(14.dp))
    }
}

/**
 * A pending withdrawal request's card: amount, network and address, then Details, Reject and Approve;
 * the buttons wait while [isProcessing].
 */
@Composable
fun WithdrawalRequestCard(
    request: WithdrawalRequest,
    isProcessing: Boolean,
    onApprove: () -> Unit,
    onReject: () -> Unit,
    onShowDetails: () -> Unit,
    expandedState: MutableState<*>,
) {
    Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text("${request.amountUsdt} USDT", fontSize = 17.sp, color = MaterialTheme.colorScheme.onSurface)
        Text(request.network, fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(request.address, fontSize = 13.sp, color = MaterialTheme.colorScheme.onSurfaceVariant, maxLines = 1)
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onShowDetails, enabled = !isProcessing) { Text("Details") }
            OutlinedButton(onClick = onReject, enabled = !isProcessing) { Text("Reject") }
            Button(onClick = onApprove, enabled = !isProcessing) { Text("Approve") }
        }
    }
}
