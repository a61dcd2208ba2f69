package app.chat

import app.chat.HolderColors.Accent
import app.chat.HolderColors.Ink
import app.chat.HolderColors.Muted
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import x2.ComposeBridge
import androidx.compose.foundation.clickable
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Image and media pieces of the chat: the overflow button with its menu and the labelled media item.
 * Composable members take the composer and `$changed` as their lowered callers pass them and draw
 * through [ComposeBridge.call].
 */
@OptIn(ExperimentalFoundationApi::class)
object ImageUtils2 {
    /** The running Saved Messages uploads by owner (their persisted form), as ItemListUpdater reads them. */
    val uploadCache: MutableMap<String, PersistentSavedUpload> get() = JsonIgnoreUnknown.pendingMap

    /**
     * The message menu's actions (AnimatedMessageContent's bar, where its reaction picker is not shown): one row a given
     * action, Reply, Forward, Pin, Delete (red) and Report, in a rounded card; a null action has no row. [isEditing]
     * and [extra] are handed on by the menu and not drawn.
     */
    @JvmStatic
    fun MessageActionBar(
        isEditing: Boolean, onDelete: Function0<Unit>?, onForward: Function0<Unit>?, onReply: Function0<Unit>?, onPin: Function0<Unit>?,
        onReport: Function0<Unit>, extra: Function0<Unit>?, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        Column(Modifier.clip(RoundedCornerShape(14.dp)).background(Color.White).padding(vertical = 6.dp)) {
            for ((label, action) in listOf("Reply" to onReply, "Forward" to onForward, "Pin" to onPin, "Delete" to onDelete, "Report" to onReport)) {
                if (action != null) Text(label, color = if (label == "Delete") Color(0xFFE53935) else Ink, fontSize = 15.sp,
                    modifier = Modifier.clickable { action() }.padding(horizontal = 18.dp, vertical = 10.dp))
            }
        }
    }

    /**
     * The image picker page (d2.LambdaDispatcher kind 8 restarts it), drawn plainly from its values: a back row running
     * [onBack] and a button that picks an image and hands its uri (as text) to [onImage]. [onOpenSource] (a source's type
     * and id: "channel" opens the channel, "chat" the admin chat) is kept by the caller; nothing on this page opens one.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun ImagePickerPage(onBack: Function0<*>, onImage: Function1<*, *>?, onOpenSource: Function2<*, *, *>, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) {
            val pick = androidx.activity.compose.rememberLauncherForActivityResult(
                androidx.activity.result.contract.ActivityResultContracts.GetContent(),
            ) { uri: Uri? -> if (uri != null) (onImage as ((Any?) -> Any?)?)?.invoke(uri.toString()) }
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                androidx.compose.material3.TextButton(onClick = { onBack.invoke() }) { Text("Back") }
                androidx.compose.material3.TextButton(onClick = { pick.launch("image/*") }) { Text("Choose an image") }
            }
        }

    /**
     * A section drawn from app.ui2.LambdaAdapter kind 12's arguments: its [content] (a lowered content block),
     * a tap running [onClick]; [onSelect] is kept by the caller's state and not drawn.
     */
    @JvmStatic
    fun ImageSection(onClick: Function0<*>, @Suppress("UNUSED_PARAMETER") onSelect: Function1<*, *>, content: Function2<*, *, *>, composer: Composer, changed: Int) {
        val body = (if (content is androidx.compose.runtime.internal.ComposableLambda) content else ComposeBridge.composable(content)) as @androidx.compose.runtime.Composable () -> Unit
        ComposeBridge.call(composer, 0) {
            Box(Modifier.fillMaxWidth().clickable { onClick.invoke() }) { body() }
        }
    }


    /**
     * A saved-messages row picked by a long press (ActionRunner kind 4, DialogAction's select): its id
     * joins the selected ids in [selection] and [current] holds the row.
     */
    @JvmStatic
    fun selectRow(selection: androidx.compose.runtime.MutableState<Any?>, current: androidx.compose.runtime.MutableState<Any?>, row: SavedMessageRow) {
        selection.value = (selection.value as? Set<*>).orEmpty() + row.id
        current.value = row
    }

    /**
     * A saved-messages row bound to the screen's states (DeferredAction kind 2): [idState] holds its id, or
     * null when there is no row; the two int states stay as they are.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun bindState(
        first: androidx.compose.runtime.MutableState<Int>?, second: androidx.compose.runtime.MutableState<Int>?,
        idState: androidx.compose.runtime.MutableState<String?>?, row: SavedMessageRow?,
    ) {
        idState?.value = row?.id
    }

    /**
     * A saved-messages row let go (DialogAction kind 1's deselect): its id leaves [selection]; with none left
     * the selection ends ([current] and [menu] cleared).
     */
    @JvmStatic
    fun deselectRow(
        selection: androidx.compose.runtime.MutableState<Any?>, current: androidx.compose.runtime.MutableState<Any?>,
        menu: androidx.compose.runtime.MutableState<Any?>, row: SavedMessageRow,
    ) {
        val left = (selection.value as? Set<*>).orEmpty() - row.id
        selection.value = left
        if (left.isEmpty()) {
            current.value = null
            menu.value = null
        }
    }

    /**
     * The overflow (⋮) button: a tap runs [onClick], a long press [onLongClick]; while [expanded] its
     * menu shows [menuContent] (a composable lambda) and closing it runs [onDismiss].
     */
    @JvmStatic
    fun ActionMenuButton(
        enabled: Boolean, checked: Boolean, expanded: Boolean, onClick: Function0<Unit>, onLongClick: Function0<Unit>,
        onDismiss: Function0<Unit>, menuContent: Function2<*, *, *>?, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            Box {
                Box(
                    Modifier.size(40.dp).clip(CircleShape).background(if (checked) Accent.copy(alpha = 0.12f) else Color.Transparent)
                        .alpha(if (enabled) 1f else 0.4f)
                        .combinedClickable(enabled = enabled, onLongClick = { onLongClick.invoke() }) { onClick.invoke() },
                    contentAlignment = Alignment.Center,
                ) { Icon(Icons.Filled.MoreVert, "More", tint = if (checked) Accent else Ink) }
                DropdownMenu(expanded = expanded, onDismissRequest = { onDismiss.invoke() }) {
                    if (menuContent != null) {
                        @Suppress("UNCHECKED_CAST")
                        val block = menuContent as Function2<Any?, Any?, Any?>
                        ComposeBridge.Lowered { c, ch -> block.invoke(c, ch) }
                    }
                }
            }
        }
    }

    /**
     * A media item with its label: the thumbnail at [image], the label and hint, the size or
     * [suffix], a progress bar while [progress] (0..1) is known and the length [durationMs] on videos.
     */
    @JvmStatic
    fun LabeledMediaItem(
        label: String, weight: Float, enabled: Boolean, hint: String?, image: Uri?, suffix: String?, progress: Float?,
        durationMs: Long, onClick: Function0<Unit>, onLongClick: Function0<Unit>, composer: Composer, changed: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            Row(
                Modifier.fillMaxWidth().alpha(if (enabled) 1f else 0.5f)
                    .combinedClickable(enabled = enabled, onLongClick = { onLongClick.invoke() }) { onClick.invoke() }
                    .padding(horizontal = 12.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Box(Modifier.size(52.dp).clip(RoundedCornerShape(10.dp)).background(Color(0xFFE9ECF0))) {
                    if (image != null) AsyncImage(model = image, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
                    if (durationMs > 0L) {
                        val seconds = durationMs / 1000
                        Text("%d:%02d".format(seconds / 60, seconds % 60), color = Color.White, fontSize = 10.sp,
                            modifier = Modifier.align(Alignment.BottomEnd).padding(3.dp).background(Color(0x99000000)).padding(horizontal = 3.dp))
                    }
                }
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(if (weight > 0f) weight else 1f)) {
                    Text(label, color = Ink, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    val line = listOfNotNull(hint?.takeIf { it.isNotEmpty() }, suffix?.takeIf { it.isNotEmpty() }).joinToString(" · ")
                    if (line.isNotEmpty()) Text(line, color = Muted, fontSize = 12.sp, maxLines = 1)
                    if (progress != null) LinearProgressIndicator(progress = { progress.coerceIn(0f, 1f) }, modifier = Modifier.fillMaxWidth().padding(top = 4.dp), color = Accent)
                }
            }
        }
    }

    /**
     * A saved message's row (FormContent restarts it): its [label] while [visible], its text and file name, and
     * the upload's progress; a tap runs [onClick], a long press hands the row to [onLongPress], a tap on the file
     * runs [onAction]; a [selected] row is tinted, and taps wait while not [enabled].
     */
    @JvmStatic
    fun FormScreen(
        row: SavedMessageRow, visible: Boolean, elevation: Float, onChange: Function1<*, *>, label: String,
        onClick: Function0<*>, onValueChange: Function1<*, *>, onConfirm: Function0<*>, onItemSelected: Function1<*, *>,
        onBack: Function0<*>, onRetry: Function0<*>, onAction: Function0<*>, onLongPress: Function1<*, *>,
        onSwipe: Function1<*, *>, onDismissRequest: Function0<*>, expanded: Boolean, selected: Boolean, enabled: Boolean,
        onFinish: Function0<*>, composer: Composer, changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST")
        val longPress = onLongPress as Function1<Any?, Any?>
        ComposeBridge.call(composer, 0) {
            Column(
                Modifier.fillMaxWidth().background(if (selected) Accent.copy(alpha = 0.12f) else Color.Transparent)
                    .combinedClickable(enabled = enabled, onClick = { onClick.invoke() }, onLongClick = { longPress.invoke(row) })
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                if (visible && label.isNotBlank()) Text(label, color = Muted, fontSize = 12.sp)
                if (row.text.isNotBlank()) Text(row.text, color = Ink, fontSize = 15.sp)
                if (row.fileName.isNotBlank()) {
                    Text(row.fileName, Modifier.combinedClickable(enabled = enabled, onClick = { onAction.invoke() }),
                        color = Accent, fontSize = 14.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                if (row.uploading) LinearProgressIndicator({ row.uploadProgress }, Modifier.fillMaxWidth().padding(top = 4.dp))
            }
        }
    }

    /**
     * A selection section (DialogContent kind 1 restarts it): the [title] (a tap runs [onClick]), each
     * [selected] item on its own line (a tap hands it to [onToggle], a long press to [onPick]), and the
     * actions: [onFirst], [onSecond] and [onThird] unless [readOnly], Cancel ([onDismiss]) and Done
     * ([onConfirm]), which wait while not [enabled].
     */
    @OptIn(ExperimentalFoundationApi::class)
    @JvmStatic
    fun SelectionSection(
        title: String, selected: Set<*>, enabled: Boolean, readOnly: Boolean, onToggle: Function1<*, *>,
        onClick: Function0<*>, onPick: Function1<*, *>, onDismiss: Function0<*>, onConfirm: Function0<*>,
        onFirst: Function0<*>, onSecond: Function0<*>, onThird: Function0<*>, composer: Composer, changed: Int,
    ) {
        @Suppress("UNCHECKED_CAST") val toggle = onToggle as Function1<Any?, Any?>
        @Suppress("UNCHECKED_CAST") val pick = onPick as Function1<Any?, Any?>
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(title, Modifier.combinedClickable(onClick = { onClick.invoke() }), color = Ink, fontSize = 18.sp)
                selected.forEach { item ->
                    Text(item.toString(), Modifier.fillMaxWidth().combinedClickable(enabled = enabled,
                        onClick = { toggle.invoke(item) }, onLongClick = { pick.invoke(item) }).padding(vertical = 6.dp),
                        color = Ink, fontSize = 15.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    if (!readOnly) listOf(onFirst to "1", onSecond to "2", onThird to "3").forEach { (action, label) ->
                        androidx.compose.material3.TextButton(onClick = { action.invoke() }, enabled = enabled) { Text(label, color = Accent) }
                    }
                    Spacer(Modifier.weight(1f))
                    androidx.compose.material3.TextButton(onClick = { onDismiss.invoke() }) { Text("Cancel", color = Muted) }
                    androidx.compose.material3.TextButton(onClick = { onConfirm.invoke() }, enabled = enabled) { Text("Done", color = Accent) }
                }
            }
        }
    }

    /** A title line with a leading [icon] tinted [tint]; tapping runs [onClick]. */
    @JvmStatic
    fun ImageTitle(changed: Int, tint: Long, text: String, onClick: Function0<Unit>, composer: Composer, icon: androidx.compose.ui.graphics.vector.ImageVector) {
        ComposeBridge.call(composer, 0) {
            Row(
                Modifier.fillMaxWidth().combinedClickable { onClick.invoke() }.padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(icon, null, Modifier.size(24.dp), tint = Color(tint.toULong()))
                Spacer(Modifier.width(12.dp))
                Text(text, color = Ink, fontSize = 16.sp)
            }
        }
    }

    /** Sets a flag state. */
    @JvmStatic
    fun setFlag(state: androidx.compose.runtime.MutableState<in Boolean>, value: Boolean) {
        state.value = value
    }

    /** [setFlag] under the name the saved messages screen's edit-cancel action calls. */
    @JvmStatic
    fun setBoolState(state: androidx.compose.runtime.MutableState<in Boolean>, value: Boolean) = setFlag(state, value)

    /** The time under a media bubble, "HH:mm" in the local time zone. */
    @JvmStatic
    fun formatTimestamp(millis: Long): String =
        java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(java.util.Date(millis))

    /** A label drawn over an image: small white text (ContentSwitchLambda mode 17). */
    @JvmStatic
    fun ImageLabel(text: String, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, 0) {
            Text(text, color = Color.White, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
    }

    /**
     * A static map of the Saved Messages holder that the viewport query (TextLayoutQuery's default
     * kind) reads only for the holder's class initialisation; nothing reads or fills its entries.
     */
    @JvmField
    val cache: LinkedHashMap<String, Any?> = LinkedHashMap()

    /** A picked file's name, MIME type and size (the photo editor's result), as sendFileMessage reads them. */
    @JvmStatic
    fun readFileDetails(context: android.content.Context, uri: android.net.Uri): ChatFileDetails {
        val name = app.channel3.ChannelViewModel.queryDisplayName(context, uri)
        return ChatFileDetails(name, app.channel3.ChannelViewModel.resolveMimeType(context, uri, name),
            app.channel3.ChannelViewModel.querySizeBytes(context, uri))
    }

    /** The Saved Messages list kept on disk after a change (PhotoEditCallback's name for cacheMessages). */
    @JvmStatic
    fun saveMessages(context: android.content.Context, ownerUid: String, rows: List<SavedMessageRow>) = cacheMessages(context, ownerUid, rows)

    /**
     * Keeps the Saved Messages rows of [ownerUid] on disk (the app's files, one JSON file per
     * owner), so the list the screen shows survives a restart; every change of the list writes it
     * whole. Reactions are not kept: the next snapshot brings them back.
     */
    @JvmStatic
    fun cacheMessages(context: android.content.Context, ownerUid: String, rows: List<SavedMessageRow>) {
        if (ownerUid.isBlank()) return
        val array = org.json.JSONArray()
        for (row in rows) {
            array.put(
                org.json.JSONObject()
                    .put("id", row.id).put("text", row.text).put("fileUrl", row.fileUrl)
                    .put("localFileUri", row.localFileUri).put("fileKey", row.fileKey)
                    .put("fileName", row.fileName).put("mimeType", row.mimeType)
                    .put("fileSizeBytes", row.fileSizeBytes).put("imageAspectRatio", row.imageAspectRatio?.toDouble())
                    .put("createdAtMs", row.createdAtMillis).put("editedAtMs", row.editedAtMillis)
                    .put("expiresAtMs", row.expiresAtMillis).put("expiredAttachmentKind", row.expiredAttachmentKind?.name)
                    .put("stickerPackId", row.stickerPackId).put("stickerId", row.stickerId)
                    .put("stickerEmoji", row.stickerEmoji).put("stickerAssetPath", row.stickerAssetPath)
                    .put("forwardedFromType", row.forwardedFromType).put("forwardedFromId", row.forwardedFromId)
                    .put("forwardedFromName", row.forwardedFromName)
                    .put("forwardedFromMessageId", row.forwardedFromMessageId)
            )
        }
        val dir = java.io.File(context.filesDir, "saved_messages").apply { mkdirs() }
        // The owner id names the file; anything but letters, digits, '-' and '_' is replaced.
        java.io.File(dir, ownerUid.replace(Regex("[^A-Za-z0-9_-]"), "_") + ".json").writeText(array.toString())
    }

    /**
     * Sets the Saved Messages thread summary (saved_messages/{ownerUid}): the last message's
     * preview [text] and when it changed ([atMillis], with the server time beside it; the thread
     * listener reads the later of updatedAtMs and updatedAt).
     */
    @JvmStatic
    suspend fun updateLastMessagePreview(firestore: com.google.firebase.firestore.FirebaseFirestore, ownerUid: String, text: String, atMillis: Long) {
        firestore.collection("saved_messages").document(ownerUid).set(
            mapOf(
                "lastMessage" to text,
                "updatedAtMs" to atMillis,
                "updatedAt" to com.google.firebase.firestore.FieldValue.serverTimestamp()
            ),
            com.google.firebase.firestore.SetOptions.merge()
        ).await()
    }

    /** After a Saved Messages text is written: its text becomes the thread's last-message preview. */
    @JvmStatic
    suspend fun onMessageSaved(firestore: com.google.firebase.firestore.FirebaseFirestore, ownerUid: String, messageText: String, createdAtMs: Long) =
        updateLastMessagePreview(firestore, ownerUid, messageText, createdAtMs)

    /** The chat messages with their expired attachments marked at [now] (R8's name for it). */
    @JvmStatic
    fun b0(messages: List<ChatMessage>, now: Long): List<ChatMessage> = ChatMessageUtils.pruneExpiredAttachments(messages, now)

    /** Hands a thread's messages to the per-thread cache (R8's name for it). */
    @JvmStatic
    fun U(context: android.content.Context, threadKey: String, messages: List<ChatMessage>) =
        ChatMessageUtils.cacheThreadMessages(context, threadKey, messages)

    /**
     * The Saved Messages rows with the attachments that expired by [now] dropped and marked (a
     * photo when the row had an aspect ratio or an image type, else a file), as ChatMessageUtils
     * prunes a thread's messages. An expiry of 0 means none; rows already marked stay as they are.
     */
    @JvmStatic
    fun filterExpired(rows: List<SavedMessageRow>, now: Long): List<SavedMessageRow> = rows.map { row ->
        if (row.expiresAtMillis <= 0L || row.expiresAtMillis > now || row.expiredAttachmentKind != null || row.fileUrl.isBlank()) return@map row
        val photo = row.imageAspectRatio != null || row.mimeType.startsWith("image/")
        row.copy(
            fileUrl = "", localFileUri = "", uploading = false,
            expiredAttachmentKind = if (photo) app.emoji.ExpiredAttachmentKind.PHOTO else app.emoji.ExpiredAttachmentKind.FILE,
        )
    }

    /**
     * A saved message's picture (ActionLambda2 restarts it), drawn plainly from the call: [uri] clipped to [style],
     * the upload's progress while [row] uploads and [caption] under it; while [enabled] a tap runs [onClick], a long
     * press [onLongClick] and the corner's close button [onDismiss], drawn only where it is given.
     */
    @JvmStatic
    fun savedMessageImage(
        row: SavedMessageRow, uri: Uri, caption: String, style: androidx.compose.ui.graphics.Shape, enabled: Boolean,
        onClick: Function0<*>, onLongClick: Function0<*>, onDismiss: Function0<*>?, composer: Composer, changed: Int, changed1: Int,
    ) {
        ComposeBridge.call(composer, 0) {
            Column(Modifier.fillMaxWidth().padding(4.dp)) {
                Box(Modifier.fillMaxWidth().clip(style).background(Color(0xFFE9ECF0)).alpha(if (enabled) 1f else 0.5f)
                    .combinedClickable(enabled = enabled, onLongClick = { onLongClick.invoke() }) { onClick.invoke() }) {
                    AsyncImage(model = uri, contentDescription = caption.ifEmpty { null }, contentScale = ContentScale.Crop,
                        modifier = Modifier.fillMaxWidth().aspectRatio(row.imageAspectRatio?.takeIf { it > 0f } ?: 1f))
                    if (row.uploading) LinearProgressIndicator(progress = { row.uploadProgress.coerceIn(0f, 1f) },
                        modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter), color = Accent)
                    if (onDismiss != null) Box(Modifier.align(Alignment.TopEnd).padding(6.dp).size(28.dp).clip(CircleShape).background(Color(0x99000000))
                        .clickable(enabled = enabled) { onDismiss.invoke() }, contentAlignment = Alignment.Center) {
                        Icon(Icons.Filled.Close, "Close", Modifier.size(18.dp), tint = Color.White)
                    }
                }
                if (caption.isNotEmpty()) Text(caption, color = Ink, fontSize = 14.sp, modifier = Modifier.padding(top = 4.dp))
            }
        }
    }

    /** A count on a button; ContentLambdaWrapper kind 3 is its restart lambda ([content] is not drawn). */
    @JvmStatic
    fun CountButton(
        count: Int, enabled: Boolean, @Suppress("UNUSED_PARAMETER") content: Function0<Any?>, onClick: Function0<Any?>,
        modifier: l3.r_2?, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) { CountButtonUi(count, enabled, onClick, modifier ?: androidx.compose.ui.Modifier) }

    /** An option's radio row; SecretChatSettingsLambda kind 2 is its restart lambda. */
    @JvmStatic
    fun optionItem(
        selected: Boolean, active: Boolean, tint: Long, @Suppress("UNUSED_PARAMETER") scope: layout.LayoutScope?,
        onClick: Function0<Any?>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) { OptionItemUi(selected, active, tint, onClick) }

    // ---- Saved Messages uploads: a picked file shown at once, then sent to Saved Messages' storage ----

    /**
     * Takes a picked file into Saved Messages (SavedMessagesComposer's send, UriSelectionHandler3's pick): a new
     * document id under [messages], a creation time after the last one given ([lastCreatedAt], so two picks in one
     * millisecond keep their order, as SaveContactAction's texts do), and the row shown at once while it uploads
     * (the file's name, type and size, its local Uri, the [caption] and [aspectRatio]) in [rows], its id in
     * [uploadingIds], [hasMessages] set and the last error cleared ([errorState]). Returns the upload to send (by
     * [tryHandleUpload], else queued), or null without a signed-in owner. [allowSelect] is not read.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun createPendingUpload(
        ownerUid: String, context: android.content.Context, allowSelect: Boolean, messages: app.firestore.CollectionReference,
        rows: x2.c1_2<*>, lastCreatedAt: x2.j1_2, hasMessages: x2.c1_2<*>, errorState: x2.c1_2<*>, uploadingIds: x2.c1_2<*>,
        uri: Uri, caption: String, aspectRatio: Float?,
    ): SavedPendingUpload? {
        if (ownerUid.isBlank()) return null
        val details = readFileDetails(context, uri)
        val createdAt = maxOf(System.currentTimeMillis(), lastCreatedAt.g() + 1L)
        lastCreatedAt.h(createdAt)
        val id = messages.document().id
        val row = SavedMessageRow(
            id, caption, localFileUri = uri.toString(), fileName = details.displayName, mimeType = details.mimeType,
            fileSizeBytes = details.sizeBytes, imageAspectRatio = aspectRatio, uploading = true, createdAtMillis = createdAt,
        )
        val shown = rows as x2.c1_2<List<SavedMessageRow>>
        shown.value = (shown.value.filter { it.id != id } + row).sortedBy { it.createdAtMillis }
        val uploading = uploadingIds as x2.c1_2<Set<String>>
        uploading.value = uploading.value + id
        setFlag(hasMessages as x2.c1_2<Boolean>, true)
        (errorState as x2.c1_2<Any?>).value = null
        return SavedPendingUpload(id, uri, caption, details, aspectRatio, createdAt)
    }

    /**
     * Starts sending [upload] unless the owner's Saved Messages upload is already running (one at a time: the
     * caller queues it then, and QueueDrainer sends it later). The running upload is kept in JsonIgnoreUnknown
     * (its persisted form and its job, which RemoveItemAction cancels) until [sendPendingUpload] ends.
     */
    @JvmStatic
    fun tryHandleUpload(
        ownerUid: String, messages: app.firestore.CollectionReference, context: android.content.Context, previewUris: x2.c1_2<*>,
        rows: x2.c1_2<*>, firestore: com.google.firebase.firestore.FirebaseFirestore, player: app.media.SoundPlayer,
        uploadingIds: x2.c1_2<*>, hasMessages: x2.c1_2<*>, upload: SavedPendingUpload,
    ): Boolean {
        if (JsonIgnoreUnknown.jobs[ownerUid]?.isActive == true) return false
        JsonIgnoreUnknown.pendingMap[ownerUid] = PersistentSavedUpload(
            upload.documentId, upload.details.displayName, upload.details.mimeType, upload.uri, upload.caption,
            upload.imageAspectRatio, upload.startedAtMillis, 0f, false,
        )
        val job = ChatScopeHolder.appScope.launch(kotlinx.coroutines.Dispatchers.Main) {
            try {
                sendPendingUpload(ownerUid, messages, context, previewUris, rows, firestore, player, uploadingIds, hasMessages, upload)
            } finally {
                if (JsonIgnoreUnknown.pendingMap[ownerUid]?.documentId == upload.documentId) JsonIgnoreUnknown.pendingMap.remove(ownerUid)
                coroutineContext[kotlinx.coroutines.Job]?.let { JsonIgnoreUnknown.jobs.remove(ownerUid, it) }
            }
        }
        if (job.isActive) JsonIgnoreUnknown.jobs[ownerUid] = job
        return true
    }

    /**
     * Sends a pending Saved Messages file: uploaded to /saved/upload (its progress on the row and the running
     * upload), then its row with the file (kept 48 hours from its creation) replaces the one shown while it
     * uploaded, the list is kept on disk, the message document written and the thread's preview set (the caption,
     * else "File: " and the name); a photo or video keeps its local Uri for the preview ([previewUris]). On failure
     * every trace of it goes ([previewUris], [uploadingIds], [rows]; [hasMessages] off once no row is left) and a
     * toast says why; false then. The steps are UploadCoroutine.uploadFile's; the progress goes on the row and the
     * running upload.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    suspend fun sendPendingUpload(
        ownerUid: String, messages: app.firestore.CollectionReference, context: android.content.Context, previewUris: x2.c1_2<*>,
        rows: x2.c1_2<*>, firestore: com.google.firebase.firestore.FirebaseFirestore, player: app.media.SoundPlayer,
        uploadingIds: x2.c1_2<*>, hasMessages: x2.c1_2<*>, upload: SavedPendingUpload,
    ): Boolean {
        val id = upload.documentId
        val shown = rows as x2.c1_2<List<SavedMessageRow>>
        return UploadCoroutine.uploadFile(
            { progress ->
                JsonIgnoreUnknown.pendingMap[ownerUid]?.takeIf { it.documentId == id }?.let {
                    JsonIgnoreUnknown.pendingMap[ownerUid] = it.copy(progress = progress)
                }
                shown.value = shown.value.map { if (it.id == id) it.copy(uploadProgress = progress) else it }
            },
            context, upload, upload.details, messages.document(id), ownerUid, previewUris as x2.c1_2<Map<String, String>>,
            shown, firestore, player, uploadingIds as x2.c1_2<Set<String>>, hasMessages as x2.c1_2<Boolean>,
        )
    }

    /**
     * Whether a picked file goes on as media (ActionLambda7 kind 14): an image, or a video with a duration, at least
     * [minWidth] pixels wide, at a [path].
     */
    @JvmStatic
    fun isSupported(mimeType: String, width: Int, minWidth: Int, path: String, duration: Long): Boolean =
        (mimeType.startsWith("image/") || (mimeType.startsWith("video/") && duration > 0L)) && width >= minWidth && path.isNotBlank()
}
