package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import app.emoji.SavedQuatetixContact as SavedContact
import kotlinx.coroutines.CoroutineScope
import x2.ComposeBridge

/*
 * The pieces that ContactEditContent (a contact's profile and its edit form) draws, written from its calls.
 * Colours come packed as Long, as lowered code passes them.
 */

/**
 * The contact edit form (ContactEditContent's edit branch): the [title] ("New Contact"/"Edit Contact"), the photo
 * ([photo], a picked Uri or the saved avatar) with Choose/Remove, the @[username], the name (empty shows
 * [defaultName]) and notes fields, Cancel ([onCancel]) and Save ([onSave] with the name and notes, off while
 * [saving]).
 */
fun ContactDetailsSection(
    title: String, defaultName: String, photo: String, username: String, displayName: String, notes: String,
    hasPhoto: Boolean, saving: Boolean, onPickPhoto: Function0<*>, onRemovePhoto: Function0<*>, onCancel: Function0<*>,
    onSave: Function2<*, *, *>, composer: Composer, changed: Int,
) {
    ComposeBridge.call(composer, 0) {
        @Suppress("UNCHECKED_CAST") val save = onSave as (String, String) -> Unit
        var name by remember(displayName) { mutableStateOf(displayName) }
        var note by remember(notes) { mutableStateOf(notes) }
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Text(title, color = Ink, fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                ComposeBridge.Lowered { c, _ -> ChatMessageUtils.ChatAvatarImage(photo, name.ifBlank { defaultName }, Modifier, 64f, c, 0) }
                TextButton(onClick = { onPickPhoto.invoke() }) { Text("Choose photo") }
                if (hasPhoto) TextButton(onClick = { onRemovePhoto.invoke() }) { Text("Remove photo") }
            }
            if (username.isNotBlank()) Text("@$username", color = Muted, fontSize = 14.sp)
            OutlinedTextField(name, { name = it }, Modifier.fillMaxWidth(), label = { Text("Name") },
                placeholder = { Text(defaultName) }, singleLine = true)
            OutlinedTextField(note, { note = it }, Modifier.fillMaxWidth(), label = { Text("Notes") })
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
                TextButton(onClick = { onCancel.invoke() }) { Text("Cancel") }
                Button(onClick = { save(name.ifBlank { defaultName }, note) }, enabled = !saving) { Text("Save") }
            }
        }
    }
}

/** A contact's avatar (ContactEditContent's profile): [request] when there is one, else the initials of [name]. */
fun Avatar(photoUrl: String, name: String, size: Float, request: String?, composer: Composer, changed: Int, defaults: Int) {
    ChatMessageUtils.ChatAvatarImage(request.orEmpty(), name, Modifier, size, composer, 0)
}

/** A toolbar icon tinted [tint]: kind 0 back, 1 the overflow menu. */
class ToolbarIcon(private val tint: Long, private val kind: Int, private val flags: Int) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            if (kind == 0) Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back", tint = Color(tint.toULong()))
            else Icon(Icons.Filled.MoreVert, "More", tint = Color(tint.toULong()))
        }
    }
}

/** The overflow menu of a contact's profile: the first commit's [ContactMenuContent] (add, or edit and delete). */
class OptionsMenuContent(
    private val tint: Long,
    private val contactState: x2.c1_2<SavedContact?>,
    private val menuState: x2.c1_2<Boolean>,
    private val editState: x2.c1_2<Boolean>,
    private val deleteState: x2.c1_2<Boolean>,
) : Function3<ColumnScope, x2.s_2, Int, Unit> {
    override fun invoke(scope: ColumnScope, composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            with(scope) { ContactMenuContent(Color(tint.toULong()), contactState, menuState, editState, deleteState) }
        }
    }
}

/** The status card under a contact's actions: the [statusText] while [showStatus], and the [subtitle]. */
class StatusCardContent(
    private val showStatus: Boolean,
    private val statusText: String,
    private val statusColor: Long,
    private val textColor: Long,
    private val subtitle: String,
) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) { StatusCard(showStatus, statusText, statusColor, textColor, subtitle) }
    }
}

@Composable
private fun StatusCard(showStatus: Boolean, statusText: String, statusColor: Long, textColor: Long, subtitle: String) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        if (showStatus) Text(statusText, color = Color(statusColor.toULong()), fontSize = 15.sp)
        Text(subtitle, color = Color(textColor.toULong()), fontSize = 13.sp)
    }
}

/**
 * The save of ContactEditContent's form as SaveEditedDetailsAction launches it: the first commit's
 * [SaveContactCoroutine] with the same thirteen values in the same order (the saving flag, the peer's uid, the
 * edited name, @username, avatar url, edited notes, remove-photo flag, picked photo, saved contact, keyboard,
 * focus and the edit flag).
 */
fun ForwardSelectionCoroutine(
    savingState: x2.c1_2<Boolean>, context: Context, peerUid: String, name: String, username: String?,
    avatarUrl: String?, notes: String, removePhoto: x2.c1_2<Boolean>, photoUri: x2.c1_2<Uri?>,
    contactState: x2.c1_2<SavedContact?>, keyboard: m4.t2_2, focus: q3.l, editState: x2.c1_2<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    SaveContactCoroutine(
        savingState, context, peerUid, name, username.orEmpty(), avatarUrl.orEmpty(), notes, removePhoto, photoUri,
        contactState, keyboard as? app.common.ActionCallback, focus, editState,
    ).run()
}
