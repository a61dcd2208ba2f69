package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.emoji.AnimatedSticker
import app.sheet.LayoutScope
import x2.ComposeBridge

/**
 * The chat's bottom row while messages are picked (MediaEditorContent2's first branch): reply to the one picked
 * message ([onReply], handed only then), copy ([onCopy], where handed) and forward ([onForward]: the action the screen
 * hands MediaEditorContent2, the bar's only action that reaches the screen). [onCallback] captures nothing (the first
 * commit builds it once): kept as handed.
 */
@Suppress("UNUSED_PARAMETER")
fun ChatMessageUtils.ReplyForwardOptions(
    scope: LayoutScope, onReply: Function0<Unit>?, onForward: Function0<Unit>, onCopy: Function0<Unit>?,
    onCallback: Function1<Any?, Unit>, composer: Composer, changed: Int,
) = ComposeBridge.call(composer, changed) { ReplyForwardOptionsBody(onReply, onForward, onCopy) }

@Composable
private fun ReplyForwardOptionsBody(onReply: Function0<Unit>?, onForward: Function0<Unit>, onCopy: Function0<Unit>?) {
    Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.CenterVertically) {
        if (onReply != null) TextButton(onClick = { onReply.invoke() }) { Text("Reply") }
        if (onCopy != null) TextButton(onClick = { onCopy.invoke() }) { Text("Copy") }
        TextButton(onClick = { onForward.invoke() }) { Text("Forward") }
    }
}

/**
 * The chat's input (MediaEditorContent2's second branch), drawn from the values it is handed: over the field the
 * edit banner ([editLabel], its cancel [onCancelEdit]) while a message is edited, else the answered message's
 * sender and text with its close ([onCancelReply]); the emoji row ([onEmoji]) and the sticker picker ([onSticker])
 * while [panelOpen]; then the panel's toggle, the attach button ([onAttach], not while editing), the field ([text],
 * [onTextChange], [fieldModifier]) and Send or Save ([onSend]). Values no piece reads are kept as handed.
 */
@Suppress("UNUSED_PARAMETER")
fun ChatMessageUtils.ChatInputBar(
    scope: LayoutScope, text: String?, onTextChange: Function1<String, Unit>, onSend: Function0<Unit>,
    onAttach: Function0<Unit>, onTogglePanel: Function0<Unit>, panelOpen: Boolean, onSticker: Function1<Any?, Unit>,
    onEmoji: Function1<Any?, Unit>, countEnabled: Boolean, flag: Boolean, extra: Any?, fieldModifier: Modifier,
    onCallback: Function1<Any?, Unit>, extra2: Any?, editing: Boolean, editLabel: String, replySender: String?,
    replyText: String, onCancelReply: Function0<Unit>, onCancelEdit: Function0<Unit>, composer: Composer, changed: Int,
    changed1: Int, changed2: Int,
) = ComposeBridge.call(composer, changed) {
    ChatInputBarBody(
        text, onTextChange, onSend, onAttach, onTogglePanel, panelOpen, onSticker, onEmoji, fieldModifier, editing, editLabel,
        replySender, replyText, onCancelReply, onCancelEdit,
    )
}

@Composable
private fun ChatInputBarBody(
    text: String?, onTextChange: Function1<String, Unit>, onSend: Function0<Unit>, onAttach: Function0<Unit>,
    onTogglePanel: Function0<Unit>, panelOpen: Boolean, onSticker: Function1<Any?, Unit>, onEmoji: Function1<Any?, Unit>,
    fieldModifier: Modifier, editing: Boolean, editLabel: String, replySender: String?, replyText: String,
    onCancelReply: Function0<Unit>, onCancelEdit: Function0<Unit>,
) {
    Column(Modifier.fillMaxWidth()) {
        if (editing) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(editLabel, modifier = Modifier.weight(1f), fontSize = 13.sp, maxLines = 1)
                TextButton(onClick = { onCancelEdit.invoke() }) { Text("Cancel") }
            }
        } else if (replySender != null) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(replySender, fontWeight = FontWeight.SemiBold, fontSize = 13.sp, maxLines = 1)
                    Text(replyText, fontSize = 13.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                IconButton(onClick = { onCancelReply.invoke() }) { Icon(Icons.Filled.Close, contentDescription = "Cancel reply") }
            }
        }
        if (panelOpen) {
            ChatMessageUtils.EmojiReactionPicker(emptySet<String>(), { emoji: String -> onEmoji.invoke(emoji) }, currentComposer, 0)
            app.download.StickerPicker(onStickerSelected = { sticker: AnimatedSticker -> onSticker.invoke(sticker) })
        }
        Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = { onTogglePanel.invoke() }) { Text("\u263A") }
            IconButton(onClick = { onAttach.invoke() }, enabled = !editing) {
                Icon(Icons.Filled.AttachFile, contentDescription = "Attach")
            }
            OutlinedTextField(
                value = text.orEmpty(), onValueChange = { onTextChange.invoke(it) }, modifier = Modifier.weight(1f).then(fieldModifier),
                placeholder = { Text("Message") },
            )
            TextButton(onClick = { onSend.invoke() }) { Text(if (editing) "Save" else "Send") }
        }
    }
}
