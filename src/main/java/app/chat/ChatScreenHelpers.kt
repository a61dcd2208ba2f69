package app.chat

import android.content.Context
import android.net.Uri
import app.channel3.ChannelViewModel
import app.emoji.Post
import app.state2.IntState
import runtime.MutableState
import scroll.ListScrollState

object ChatScreenHelpers {
    /**
     * Scrolls the list to the anchored item once it is among [items]; the anchor is then cleared and
     * [enabledState] set, so the dragged value drives the list again. False while the item is not
     * loaded, and the caller dispatches the drag instead. [valueState] is the dragged value, whose
     * baseline the caller has already stored.
     */
    suspend fun scrollToAnchor(
        anchorState: MutableState<ScrollAnchor?>,
        listState: ListScrollState,
        items: MutableState<List<Any?>>,
        valueState: MutableState<Float?>,
        enabledState: MutableState<Boolean>,
    ): Boolean {
        val anchor = anchorState.value ?: return false
        val index = items.value.indexOf(anchor.key)
        if (index < 0) return false
        listState.scrollToItem(index)
        anchorState.value = null
        enabledState.value = true
        return true
    }

    /** A composer flag (silent send ...) as a Boolean. */
    @JvmStatic
    fun readBoolean(state: MutableState<Any?>): Boolean = state.value as Boolean

    /**
     * Brings the attachment sheet's states back to their start once a post leaves: each flag becomes [keep], each
     * list, set or map is emptied and the gallery page index is 0; other values stay.
     */
    @JvmStatic
    fun resetComposerStates(
        clearCaption: MutableState<Any?>, clearReply: MutableState<Any?>, closeAttachmentPicker: MutableState<Any?>,
        pending: MutableState<Any?>, drafts: MutableState<Any?>, sending: MutableState<Any?>,
        pageScope: MutableState<Any?>, galleryPage: MutableState<Any?>, selectedLocation: MutableState<Any?>,
        pageIndex: IntState, openMessage: MutableState<Any?>, keyboard: MutableState<Any?>, keep: Boolean,
    ) {
        for (state in listOf(clearCaption, clearReply, closeAttachmentPicker, pending, drafts, sending, pageScope,
            galleryPage, selectedLocation, openMessage, keyboard)) {
            when (state.value) {
                is Boolean -> state.value = keep
                is List<*> -> state.value = emptyList<Any?>()
                is Set<*> -> state.value = emptySet<Any?>()
                is Map<*, *> -> state.value = emptyMap<Any?, Any?>()
            }
        }
        pageIndex.intValue = 0
    }

    /**
     * The picked photo or video with the composer's caption: it goes out as the channel's media post (the post is
     * listed while it uploads, as the post bar's photos and videos are), with [silent] and the post it answers;
     * then the caption is cleared through [onCaptionChange], the sheet's states reset ([onSent]) and the reply
     * cleared ([onReplyChange] with null). The preview's other callbacks ([onMedia], [onMediaState], [transition]) are the
     * preview screen's own, which this plain form does not draw.
     */
    @JvmStatic
    fun openMediaPreview(
        uri: Uri, caption: String, onCaptionChange: (String) -> Unit, onMedia: Any, onMediaState: Any,
        viewModel: ChannelViewModel, context: Context, silent: Boolean, replyTo: Post?, transition: Any,
        onSent: () -> Unit, onReplyChange: (Nothing?) -> Unit,
    ) {
        if (context.contentResolver.getType(uri)?.startsWith("video/") == true) {
            viewModel.uploadVideoPost(uri, caption, context, silent, replyTo)
        } else {
            viewModel.uploadPhotoPost(uri, caption, context, silent, replyTo, null)
        }
        onCaptionChange("")
        onSent()
        onReplyChange(null)
    }
}
