package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import app.channel3.ChannelViewModel
import app.story.ActionSuspendLambda
import app.emoji.Post
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Send callback for a picked media item: clears the selection, starts the upload, then resets the
 * composer either now or through a launched coroutine.
 */
internal class MediaSendAction(
    private val isDirect: Boolean,
    private val viewModel: ChannelViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val isBusy: MutableState<Boolean>,
    private val selectedUri: MutableState<Uri?>,
    private val selectedName: MutableState<String?>,
    private val selectedSize: MutableState<Long?>,
    private val selectedType: MutableState<Boolean?>,
    private val selectedDuration: MutableState<Long?>,
    private val selectedThumb: MutableState<String?>,
    private val selectedPreview: MutableState<ImageBitmap?>,
    private val selectedMeta: MutableState<FileUploadMeta?>,
    private val selectedExtra: MutableState<Map<String, Any>>,
    private val progressState: MutableIntState,
    private val errorState: MutableState<String?>,
    private val uploadState: MutableState<UploadState?>,
    private val aspectState: MutableState<Float?>,
    private val pendingPost: MutableState<Post?>,
    private val sendingFlag: MutableState<Boolean>,
    private val replyUriState: MutableState<String?>,
    private val captionText: MutableState<String>,
    private val replyState: MutableState<ReplyReference?>,
    private val linkState: MutableState<LinkPreview?>,
    private val readyState: MutableState<Boolean?>
) : (Uri, String, Float) -> Unit {
    override fun invoke(mediaUri: Uri, caption: String, aspectRatio: Float) {
        // Read before anything below runs, so the final branch follows the busy state as it was
        // when this send began.
        val shouldDeferText = isDirect && isBusy.value
        ChatUtils2.clearSelectedMedia(
            selectedUri = selectedUri,
            selectedName = selectedName,
            selectedSize = selectedSize,
            selectedType = selectedType,
            selectedDuration = selectedDuration,
            selectedThumb = selectedThumb,
            selectedPreview = selectedPreview,
            selectedMeta = selectedMeta,
            selectedExtra = selectedExtra,
            progressState = progressState,
            errorState = errorState,
            uploadState = uploadState,
            clearError = true,
        )
        // isDirect picks a video upload; otherwise a photo upload. Only the photo path receives
        // aspectRatio.
        if (isDirect) {
            viewModel.uploadVideoPost(
                videoUri = mediaUri,
                caption = caption,
                context = context,
                state = ChatUtils2.readAspectState(aspectState),
                pendingPost = pendingPost.value,
            )
        } else {
            viewModel.uploadPhotoPost(
                photoUri = mediaUri,
                caption = caption,
                context = context,
                state = ChatUtils2.readAspectState(aspectState),
                pendingPost = pendingPost.value,
                aspectRatio = aspectRatio,
            )
        }
        // The upload above has already read pendingPost, so it is cleared here and the next send
        // cannot reuse it.
        pendingPost.value = null
        // When deferred, sendingFlag is raised and the composer reset is handed to
        // ActionSuspendLambda, which gets the same states. Otherwise the same fields are reset
        // right away.
        if (shouldDeferText) {
            sendingFlag.value = true
            scope.launch(block = ActionSuspendLambda(replyUriState, captionText, replyState, linkState, isBusy, sendingFlag, readyState))
        } else {
            replyUriState.value = null
            captionText.value = ""
            replyState.value = null
            linkState.value = null
            isBusy.value = false
            readyState.value = true
        }
    }
}
