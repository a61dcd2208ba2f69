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
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material.icons.filled.FormatBold
import androidx.compose.material.icons.filled.Mic
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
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

/** ChatWallpaperGlassContent6's header over the input row: [title] in [tint]; its close button hides the keyboard, then [onClose]. */
@Composable
fun ChatWallpaperGlassHeader(keyboard: SoftwareKeyboardController?, onClose: () -> Unit, title: String, textSize: Long, tint: Color) {
    Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, color = tint, fontSize = u2.textUnit(textSize), maxLines = 1, modifier = Modifier.weight(1f))
        Icon(
            Icons.Filled.Close, contentDescription = "Close", tint = tint,
            modifier = Modifier.size(20.dp).clickable { keyboard?.hide(); onClose() },
        )
    }
}

/** The glass composer's leading button glyph: the emoji face in [tint]. */
@Composable
fun GlassLeadingIcon(tint: Color, modifier: Modifier) {
    Icon(Icons.Filled.EmojiEmotions, contentDescription = "Emoji", tint = tint, modifier = modifier)
}

/** The glass composer's text field: [value] edited in place, [content] drawn under the typed text. */
@Composable
fun GlassMessageField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier,
    content: @Composable () -> Unit,
) {
    BasicTextField(
        value = value, onValueChange = onValueChange, modifier = modifier,
        textStyle = TextStyle(color = Color.White, fontSize = 16.sp),
        decorationBox = { inner -> Box(contentAlignment = Alignment.CenterStart) { content(); inner() } },
    )
}

/** What the glass composer's field draws under the typed text: the [hint] while [text] is empty. */
@Composable
fun GlassMessageFieldContent(
    dark: Boolean,
    focus: q3.u_2,
    onChange: (Any?) -> Unit,
    onSelect: (Any?) -> Unit,
    text: MutableState<Any?>,
    enabled: Boolean,
    hint: String,
    bold: Boolean,
    textSize: Long,
) {
    if ((text.value as? TextFieldValue)?.text.isNullOrEmpty()) {
        Text(
            hint, fontSize = u2.textUnit(textSize), fontWeight = if (bold) FontWeight.Bold else null,
            color = (if (dark) Color.White else Color.Black).copy(alpha = 0.5f),
        )
    }
}

/** The glass composer's first toggle: bold text on or off, in [tint]. */
@Composable
fun GlassToggleIcon(bold: Boolean, tint: Color, modifier: Modifier) {
    Icon(Icons.Filled.FormatBold, contentDescription = "Bold", tint = if (bold) tint else tint.copy(alpha = 0.5f), modifier = modifier)
}

/** The glass composer's round action button: send while [animated] (there is text), else the microphone. */
@Composable
fun GlassActionButtonContent(enabled: Boolean, animated: Boolean, tint: Color) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        if (animated) Icon(Icons.AutoMirrored.Filled.Send, contentDescription = "Send", tint = Color.White)
        else Icon(Icons.Filled.Mic, contentDescription = "Record", tint = tint)
    }
}
