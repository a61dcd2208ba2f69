/*
 * Sends a picked media item as a post and then settles the composer. It resets the selection state
 * and uploads the URI, as a video when isDirect is set or as a photo otherwise, and then drops the
 * pending post. The caption-related composer state is then either cleared right away or handed to
 * ActionSuspendLambda in a launched coroutine. The hand-off happens only for a direct send that
 * finds isBusy true, and it raises sendingFlag first.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import app.channel3.ChannelViewModel
import app.story.ActionSuspendLambda
import app.emoji.LinkPreview
import app.emoji.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MediaSendAction(
    private val isDirect: Boolean,
    private val viewModel: ChannelViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val isBusy: x2.c1_2<Boolean>,
    private val selectedUri: MutableState<Boolean>,
    private val selectedName: MutableState<Boolean>,
    private val selectedSize: MutableState<Float>,
    private val selectedType: MutableState<Boolean>,
    private val selectedDuration: MutableState<Boolean>,
    private val selectedThumb: MutableState<Boolean>,
    private val selectedPreview: MutableState<Boolean>,
    private val selectedMeta: MutableState<Boolean>,
    private val selectedExtra: MutableState<Boolean>,
    private val progressState: MutableIntState,
    private val errorState: MutableState<Boolean>,
    private val uploadState: MutableState<Boolean>,
    private val aspectState: MutableState<Boolean>,
    private val pendingPost: MutableState<Post?>,
    private val sendingFlag: x2.c1_2<Boolean>,
    private val replyUriState: x2.c1_2<String?>,
    private val captionText: x2.c1_2<String>,
    private val replyState: x2.c1_2<Any?>,
    private val linkState: x2.c1_2<LinkPreview?>,
    private val readyState: x2.c1_2<Boolean?>
) : (Uri, String, Float) -> Unit {
    override fun invoke(mediaUri: Uri, caption: String, aspectRatio: Float) {
        // Captured before any state changes, because only a direct send that finds isBusy true
        // defers the text cleanup.
        val shouldDeferText = isDirect && isBusy.value
        // The selection's reset is the composer's (ListDefaults.resetComposerState, as ImageAttachmentSubmit resets
        // it): the first state takes true, the third 0f, the index -1, the other flags false.
        ListDefaults.resetComposerState(
            selectedUri, selectedName, selectedSize, selectedType, selectedDuration, selectedThumb, selectedPreview,
            selectedMeta, selectedExtra, progressState, errorState, uploadState, true,
        )
        // Only the photo path receives aspectRatio, and both uploads take the current pendingPost
        // and the flag read from aspectState.
        if (isDirect) {
            viewModel.uploadVideoPost(
                videoUri = mediaUri,
                caption = caption,
                context = context,
                state = ListDefaults.readFlag(aspectState),
                pendingPost = pendingPost.value,
            )
        } else {
            viewModel.uploadPhotoPost(
                photoUri = mediaUri,
                caption = caption,
                context = context,
                state = ListDefaults.readFlag(aspectState),
                pendingPost = pendingPost.value,
                aspectRatio = aspectRatio,
            )
        }
        // Cleared after either branch, once the upload call has been given the pending post.
        pendingPost.value = null
        if (shouldDeferText) {
            sendingFlag.value = true
            // ActionSuspendLambda gets the same caption, reply, link, busy and ready states that
            // the other branch resets, plus sendingFlag and a null last argument.
            scope.launch { ActionSuspendLambda(replyUriState, captionText, replyState, linkState, isBusy, sendingFlag, readyState, null).invoke(this) }
        } else {
            // Immediate path: the composer returns to empty text with no reply or link, isBusy
            // false and readyState true.
            replyUriState.value = null
            captionText.value = ""
            replyState.value = null
            linkState.value = null
            isBusy.value = false
            readyState.value = true
        }
    }
}
