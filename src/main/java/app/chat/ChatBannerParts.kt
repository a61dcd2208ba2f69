package app.chat

import android.content.Context
import android.net.Uri
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.EmojiEmotions
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.PhotoCamera
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.channel3.ChannelViewModel
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.launch
import x2.ComposeBridge

// The channel input bar's pieces (ChatBannerContent): its callbacks, its actions and the two contents it animates.

/**
 * The bar's placement (onGloballyPositioned of its box; kind 0 the composer layout, 1 the join layout, which write the
 * same cells): the box's top, bottom, height and width in pixels, its height and top in dp for the composer's height and
 * offset. GUESS from the names: which value each cell takes.
 */
class PositionCallback(
    val density: Density,
    val measuredTop: MutableState<Any?>,
    val measuredBottom: MutableState<Any?>,
    val measuredHeight: MutableState<Any?>,
    val composerHeight: MutableState<Any?>,
    val measuredWidth: MutableState<Any?>,
    val composerOffset: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(coordinates: Any?) {
        // The coordinates come wrapped (j4.LayoutCoordinatesJoin); the runtime measures only its own.
        val bounds = j4.LayoutCoordinatesJoin.unwrap(coordinates as LayoutCoordinates).boundsInRoot()
        measuredTop.value = bounds.top
        measuredBottom.value = bounds.bottom
        measuredHeight.value = bounds.height
        measuredWidth.value = bounds.width
        with(density) {
            composerHeight.value = bounds.height.toDp().value
            composerOffset.value = bounds.top.toDp().value
        }
    }
}

/**
 * The composer's text change (kind 0): while a post is edited the text goes to the edit buffer, else to the typed
 * text. GUESS: context and the selection cell are kept as given.
 */
class InputChangeCallback(
    val context: Context,
    val editingPost: MutableState<Any?>,
    val editText: MutableState<Any?>,
    val inputText: MutableState<Any?>,
    val textSelection: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(text: Any?) {
        if (editingPost.value != null) editText.value = text else inputText.value = text
    }
}

/** The composer field's focus change: [inputFocused] follows it. GUESS: the other cells are kept as given. */
class InputStateCallback(
    val inputMode: Int,
    val showPanel: MutableState<Any?>,
    val isHidden: app.state2.ReadableState<*>,
    val keyboardVisible: MutableState<Any?>,
    val inputFocused: MutableState<Any?>,
    val mediaItems: MutableState<Any?>,
    val listState: v1.e0_2,
    val session: MutableState<Any?>,
    val composerHeight: MutableState<Any?>,
    val composerOffset: MutableState<Any?>,
) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        inputFocused.value = (state as FocusState).isFocused
    }
}

/**
 * The composer's camera button (kind 2): the attachment panel closes, the last camera result is cleared and the camera
 * permission is asked through [launcher], the open being pending until it answers. GUESS: the camera Uri, file and mode
 * cells are kept as given (the launcher's owner fills them).
 */
class LauncherAction(
    val context: Context,
    val launcher: ActivityResultLauncher<Any?>,
    val attachmentsOpen: MutableState<Any?>,
    val cameraUri: MutableState<Any?>,
    val cameraFile: MutableState<Any?>,
    val cameraMode: MutableState<Any?>,
    val cameraResult: MutableState<Any?>,
    val pendingPermission: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        attachmentsOpen.value = false
        cameraResult.value = null
        pendingPermission.value = true
        launcher.launch(android.Manifest.permission.CAMERA)
    }
}

/** A cell's action: kind 22 flips a Boolean cell (the attachment panel's toggle), kind 23 clears it (the reply's close). */
class StateCellAction(val state: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = if (kind == 22) !(state.value as Boolean) else null
    }
}

/**
 * The edit's cancel, a function reference as its caller holds it: the keyboard hidden, focus cleared, the edit ended
 * and its buffer emptied.
 */
class CancelEditAction(
    val keyboard: SoftwareKeyboardController,
    val focusManager: FocusManager,
    val editingPost: MutableState<Any?>,
    val editText: MutableState<Any?>,
) : kotlin.jvm.internal.FunctionReferenceImpl(0, CancelEditAction::class.java, "cancelEdit", "cancelEdit()V", 0), () -> Any? {
    override fun invoke(): Any? {
        keyboard.hide()
        focusManager.clearFocus(true)
        editingPost.value = null
        editText.value = ""
        return Unit
    }
}

/** The composer layout's floating banner tap (kind 5): the banner goes (its text cleared, its state reset). */
class BannerAction(val text: MutableState<Any?>, val state: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        text.value = null
        state.value = false
    }
}

/** The join/member actions' transition (kind 20): the one cross-fades into the other. */
class ContentTransitionSpec(val kind: Int) : (Any?) -> Any? {
    override fun invoke(scope: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        (scope as AnimatedContentTransitionScope<Any?>)
        return fadeIn() togetherWith fadeOut()
    }
}

/**
 * The attachment panel under the composer (AnimatedVisibility content while it is open): one choice a kind (Photo,
 * Video, File, Audio, Location, Contact, Poll), the chosen kind's tab marked. Photo, Video, File and Audio open the
 * system picker of that kind; a pick joins the picked media (sent by the composer's send) and closes the panel.
 * Location, Contact and Poll mark their kind pending. GUESS from the names: the kinds and what a pick writes.
 */
class AttachmentPanelContent(
    val session: MutableState<Any?>,
    val selectedMedia: MutableState<Any?>,
    val attachmentsOpen: MutableState<Any?>,
    val mediaItems: MutableState<Any?>,
    val pendingImages: MutableState<Any?>,
    val pendingVideos: MutableState<Any?>,
    val pendingFiles: MutableState<Any?>,
    val pendingAudio: MutableState<Any?>,
    val pendingLocation: MutableState<Any?>,
    val pendingContact: MutableState<Any?>,
    val pendingPoll: MutableState<Any?>,
    val attachmentQuery: MutableState<Any?>,
    val attachmentExpanded: MutableState<Any?>,
    val replyTarget: MutableState<Any?>,
    val attachmentTab: MutableIntState,
    val viewModel: ChannelViewModel,
) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        val kinds = listOf("Photo" to "image/*", "Video" to "video/*", "File" to "*/*", "Audio" to "audio/*", "Location" to null, "Contact" to null, "Poll" to null)
        val pending = listOf(pendingImages, pendingVideos, pendingFiles, pendingAudio, pendingLocation, pendingContact, pendingPoll)
        val picker = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            if (uri != null) {
                mediaItems.value = (mediaItems.value as? List<*>).orEmpty() + uri
                pending[attachmentTab.intValue].value = true
                selectedMedia.value = true
                attachmentsOpen.value = false
            }
        }
        Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()).padding(8.dp)) {
            kinds.forEachIndexed { index, (label, mime) ->
                val chosen = attachmentTab.intValue == index
                Text(
                    label, color = if (chosen) Color.White else HolderColors.Ink, fontSize = 14.sp, textAlign = TextAlign.Center,
                    modifier = Modifier.padding(4.dp).clip(RoundedCornerShape(16.dp))
                        .background(if (chosen) HolderColors.Accent else HolderColors.Muted.copy(alpha = 0.15f))
                        .clickable {
                            attachmentTab.intValue = index
                            if (mime != null) picker.launch(mime) else pending[index].value = true
                        }.padding(horizontal = 14.dp, vertical = 8.dp),
                )
            }
        }
    }
}

/**
 * The join layout's actions (AnimatedContent content; target 1 before joining, 2 once a member). Before: Join, which
 * joins the channel as the page's Join does (ChannelViewModel.checkChannelAccess: a banned account is refused); while
 * it runs [joinState] holds true; a join shows the notice that the channel is joined. Once a member: Mute or Unmute,
 * which flips [muteState]. GUESS: the notice's text; the input, keyboard and posting cells are kept as given.
 */
class JoinActionsContent(
    val joinState: MutableState<Any?>,
    val viewModel: ChannelViewModel,
    val isMember: MutableState<Any?>,
    val noticeAction: MutableState<Any?>,
    val context: Context,
    val inputState: androidx.compose.ui.focus.FocusRequester,
    val channelTitle: String,
    val keyboardVisible: MutableState<Any?>,
    val muteState: MutableState<Any?>,
    val inputFocused: MutableState<Any?>,
    val joinNotice: MutableState<Any?>,
    val canPost: app.state2.ReadableState<*>,
) : Function4<Any?, Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, target: Any?, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        val coroutines = rememberCoroutineScope()
        val member = target == 2
        val label = when {
            !member -> if (joinState.value == true) "Joining..." else "Join channel"
            muteState.value == true -> "Unmute"
            else -> "Mute"
        }
        Text(
            label, color = Color.White, fontSize = 16.sp, textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(12.dp).clip(RoundedCornerShape(12.dp)).background(HolderColors.Accent)
                .clickable {
                    if (member) {
                        muteState.value = muteState.value != true
                    } else if (joinState.value != true) {
                        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return@clickable
                        joinState.value = true
                        coroutines.launch {
                            viewModel.checkChannelAccess(uid) { joined ->
                                joinState.value = false
                                if (joined) {
                                    viewModel.joinedFlow.value = true
                                    isMember.value = true
                                    joinNotice.value = "You joined $channelTitle"
                                } else Toast.makeText(context, "Could not join channel", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }.padding(vertical = 12.dp),
        )
    }
}

/** Whether the channel page's silent broadcast is on (its bell), for the composer's placeholder; the page provides it. */
internal val LocalSilentBroadcast = androidx.compose.runtime.compositionLocalOf { false }

/** The admin's sticker panel for the composer (its open flag and AnimatedVisibilityLambda); the page provides it. */
internal val LocalStickerPanel = androidx.compose.runtime.compositionLocalOf<Pair<MutableState<Any?>, AnimatedVisibilityLambda>?> { null }

/**
 * The channel input bar's composer (ChatComposablesHolder.messageComposer). Over the field, while a post is edited, the
 * edit's title ([editTitle]) with its cancel; while a post is answered, "Reply to" its author and [replyLabel] with its
 * close. The row: the attachment panel's toggle (a close mark while it is open), the field (its placeholder as
 * CaptionField draws it, "Silent Broadcast" while [LocalSilentBroadcast] is on; [focus] its focus requester,
 * [onFocusChange] told of focus), then send ([onSubmit]; a check while editing) when there is text or picked media, else
 * the camera ([onCamera]) and the second action ([onSecondaryAction], the page's silent broadcast). As the thread's input
 * bar has its sticker panel, a toggle beside Attach opens [LocalStickerPanel]'s panel over the row. GUESS: the second
 * action's icon (a bell), the colours.
 */
@Composable
internal fun ChannelMessageComposer(
    focus: FocusRequester, text: String, onTextChange: Function1<Any?, *>, onFocusChange: Function1<Any?, *>,
    onSubmit: Function0<*>, onCamera: Function0<*>, onToggleAttachments: Function0<*>, attachmentsShown: Boolean,
    mediaSelected: Boolean, onSecondaryAction: Function0<*>, replyAuthor: String?, replyLabel: String, onClearReply: Function0<*>,
    isEditing: Boolean, editTitle: String, onCancelEdit: Function0<*>,
) {
    Column(Modifier.fillMaxWidth().background(Color.White)) {
        if (isEditing) {
            Row(Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(editTitle, color = HolderColors.Accent, fontSize = 13.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.weight(1f))
                Icon(
                    Icons.Filled.Close, contentDescription = "Cancel", tint = HolderColors.Muted,
                    modifier = Modifier.size(20.dp).clickable { onCancelEdit.invoke() },
                )
            }
        } else if (replyAuthor != null) {
            // The post answered: the first commit's ReplyPostContent (marker, "Reply to" the channel, the post's line, its close).
            @Suppress("UNCHECKED_CAST")
            ComposeBridge.Lowered(ReplyPostContent(HolderColors.Accent.value.toLong(), onClearReply, replyAuthor, replyLabel, HolderColors.Muted.value.toLong()) as Function2<x2.s_2, Int, Unit>)
        }
        val stickers = LocalStickerPanel.current
        if (stickers != null) androidx.compose.animation.AnimatedVisibility(stickers.first.value == true) { stickers.second(this) }
        Row(Modifier.fillMaxWidth().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { onToggleAttachments.invoke() }) {
                Icon(if (attachmentsShown) Icons.Filled.Close else Icons.Filled.AttachFile, contentDescription = "Attach", tint = HolderColors.Muted)
            }
            if (stickers != null) IconButton(onClick = { stickers.first.value = stickers.first.value != true }) {
                Icon(Icons.Filled.EmojiEmotions, contentDescription = "Stickers", tint = HolderColors.Muted)
            }
            val shown = remember(text) { x2.MutableStateJoin(TextFieldValue(text)) }
            val silent = LocalSilentBroadcast.current
            val caption = remember(isEditing, editTitle, silent, shown) { CaptionField(isEditing, editTitle, silent, HolderColors.Muted.value.toLong(), shown) }
            BasicTextField(
                value = text, onValueChange = { onTextChange.invoke(it) },
                modifier = Modifier.weight(1f).padding(horizontal = 8.dp).focusRequester(focus).onFocusChanged { onFocusChange.invoke(it) },
                textStyle = TextStyle(color = HolderColors.Ink, fontSize = 16.sp), cursorBrush = SolidColor(HolderColors.Accent),
                decorationBox = { inner -> ComposeBridge.Lowered { c, ch -> caption.invoke(inner as Function2<*, *, *>, c as app.state2.Composer, ch) } },
            )
            if (text.isNotBlank() || mediaSelected || isEditing) {
                IconButton(onClick = { onSubmit.invoke() }) {
                    Icon(if (isEditing) Icons.Filled.Check else Icons.AutoMirrored.Filled.Send, contentDescription = "Send", tint = HolderColors.Accent)
                }
            } else {
                IconButton(onClick = { onCamera.invoke() }) { Icon(Icons.Filled.PhotoCamera, contentDescription = "Camera", tint = HolderColors.Muted) }
                IconButton(onClick = { onSecondaryAction.invoke() }) { Icon(Icons.Filled.Notifications, contentDescription = "Silent broadcast", tint = HolderColors.Muted) }
            }
        }
    }
}
