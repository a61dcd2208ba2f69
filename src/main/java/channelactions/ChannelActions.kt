package channelactions

import android.content.Context
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.channel3.ChannelViewModel
import app.emoji.Post

/**
 * The channel input bar's single action while the page is in selection mode (kind 7; shown to the one who may post,
 * while posts are selected): the selected posts' ids go to [pendingChange], the Delete the page asks to confirm
 * (ChannelViewModel.deletePost is the confirmed delete). GUESS from the names: the other values are kept as given.
 */
class ViewModelStateAction(
    val viewModel: ChannelViewModel,
    val items: app.state2.ReadableState<*>,
    val pendingChange: MutableState<Any?>,
    val listState: v1.e0_2,
    val session: MutableState<Any?>,
    val isDarkTheme: MutableState<Any?>,
    val selectionMode: MutableState<Any?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val ids = (items.value as List<*>).mapNotNull { (it as? Post)?.id ?: it as? String }
        if (ids.isNotEmpty()) pendingChange.value = ids
    }
}

/** The link preview's close (kind 2): the link on screen is recorded as dismissed, so its preview stays hidden. */
class LinkDismissAction(val link: String?, val dismissedLink: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        dismissedLink.value = link
    }
}

/** The join layout's floating banner tap (kind 24): the banner goes (its text cleared, its state reset). */
class BannerDismissAction(val text: MutableState<Any?>, val state: MutableState<Any?>, val kind: Int) : () -> Unit {
    override fun invoke() {
        text.value = null
        state.value = false
    }
}

/**
 * The channel input bar's send. While a post is edited, its text is saved in place (ChannelViewModel.editPostText) and
 * the edit ends. Else the picked media (Uris in [mediaItems]) go out as photo, video or file posts with the typed text
 * as the first one's caption (a photo with its width over height), or the text alone goes out as a text post, answering
 * [replyTarget], each silent while [silent] (ChatBannerContent's sendState, the page's bell) holds true. Then the bar is
 * emptied: text, reply, link preview (and its dismissal), picked media and the attachment panel's picks.
 * GUESS from the names: what the pending* states hold (reset to their empty value), the attachment tab back to 0.
 */
class SubmitAction(
    val detectedLink: String?,
    val viewModel: ChannelViewModel,
    val context: Context,
    val editingPost: MutableState<Any?>,
    val editText: MutableState<Any?>,
    val focusManager: FocusManager,
    val keyboard: SoftwareKeyboardController,
    val inputText: MutableState<Any?>,
    val dismissedLink: MutableState<Any?>,
    val linkPreview: MutableState<Any?>,
    val mediaItems: MutableState<Any?>,
    val session: MutableState<Any?>,
    val pendingImages: MutableState<Any?>,
    val pendingVideos: MutableState<Any?>,
    val pendingFiles: MutableState<Any?>,
    val pendingAudio: MutableState<Any?>,
    val pendingLocation: MutableState<Any?>,
    val pendingContact: MutableState<Any?>,
    val pendingPoll: MutableState<Any?>,
    val attachmentTab: MutableIntState,
    val attachmentQuery: MutableState<Any?>,
    val attachmentExpanded: MutableState<Any?>,
    val silent: MutableState<Any?>,
    val selectedMedia: MutableState<Any?>,
    val replyTarget: MutableState<Any?>,
    val textSelection: MutableState<Any?>,
    val previewSuppressed: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        val editing = editingPost.value as Post?
        if (editing != null) {
            viewModel.editPostText(editing.id, editText.value as String? ?: "")
            editingPost.value = null
            editText.value = ""
            keyboard.hide()
            focusManager.clearFocus(true)
            return
        }
        val text = inputText.value as String? ?: ""
        val replyTo = replyTarget.value as Post?
        val media = (mediaItems.value as? List<*>).orEmpty().filterIsInstance<android.net.Uri>()
        val silentPost = silent.value == true
        if (media.isEmpty()) {
            if (text.isBlank()) return
            viewModel.sendTextPost(text, silentPost, replyTo)
        } else {
            media.forEachIndexed { index, uri ->
                val caption = if (index == 0) text else ""
                val name = ChannelViewModel.queryDisplayName(context, uri)
                val mime = ChannelViewModel.resolveMimeType(context, uri, name)
                when {
                    mime.startsWith("image/") -> viewModel.uploadPhotoPost(uri, caption, context, silentPost, replyTo, app.chat.ChatMessageUtils.loadImageAspectRatio(context, uri))
                    mime.startsWith("video/") -> viewModel.uploadVideoPost(uri, caption, context, silentPost, replyTo)
                    else -> viewModel.uploadFilePost(uri, caption, context, silentPost, replyTo)
                }
            }
        }
        inputText.value = ""
        replyTarget.value = null
        dismissedLink.value = null
        linkPreview.value = null
        previewSuppressed.value = false
        mediaItems.value = emptyList<Any?>()
        selectedMedia.value = false
        for (pending in listOf(pendingImages, pendingVideos, pendingFiles, pendingAudio, pendingLocation, pendingContact, pendingPoll)) {
            pending.value = emptyOf(pending.value)
        }
        attachmentTab.intValue = 0
        attachmentQuery.value = ""
        attachmentExpanded.value = false
    }

    private fun emptyOf(value: Any?): Any? = when (value) {
        is Boolean -> false
        is List<*> -> emptyList<Any?>()
        is Set<*> -> emptySet<Any?>()
        is String -> ""
        else -> null
    }
}
