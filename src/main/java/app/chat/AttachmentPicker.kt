/*
 * Reacts to a URI delivered by an attachment picker, and does nothing when the URI is null. Modes
 * 0 and 1 hand the URI straight to ChatScreenHelpers.openMediaPreview, each with its own set of
 * helper objects. Any other mode, and the secondary constructor always sets 2, first asks the
 * content resolver for the MIME type. Images and videos then also go to the media preview. Other
 * files are checked against ChannelViewModel's allowed types; accepted ones clear the composer
 * and, for an admin, are appended to viewModel.posts as a local post that either gets an error
 * text or is handed to startUpload. All of this works by reading and writing the shared
 * MutableState fields directly.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.channel3.ChannelViewModel
import channel.gifData
import common.IndexedAction
import components.ContextLambda
import components.MediaLambda
import kotlinx.coroutines.flow.update
import app.emoji.Post
import app.emoji.Uploading
import app.state2.IntState
import runtime.MutableState
import java.util.Locale

/**
 * Handles a URI returned by one of the attachment pickers; [mode] selects which picker it serves.
 */
class AttachmentPickerCallback(
    val viewModel: ChannelViewModel,
    val context: Context,
    val captionState: MutableState<Any?>,
    val mediaBusyState: MutableState<Any?>,
    val forceSendUnlockedState: MutableState<Any?>,
    val replyDraftsState: MutableState<Any?>,
    val replySourceState: MutableState<Any?>,
    val clearMediaState: MutableState<Any?>,
    val resetSendState: MutableState<Any?>,
    val clearCaptionState: MutableState<Any?>,
    val clearReplyState: MutableState<Any?>,
    val closeAttachmentPickerState: MutableState<Any?>,
    val pendingState: MutableState<Any?>,
    val draftsState: MutableState<Any?>,
    val sendingState: MutableState<Any?>,
    val pageScopeState: MutableState<Any?>,
    val galleryPageState: MutableState<Any?>,
    val selectedLocationState: MutableState<Any?>,
    val pageIndexState: IntState,
    val openMessageState: MutableState<Any?>,
    val keyboardState: MutableState<Any?>,
    val mode: Int
) : (Uri?) -> Unit {

    /**
     * Takes the same fields, but with context and viewModel swapped in the parameter list. The
     * mode is always 2, so callers of this form always get the content-type branch of invoke.
     */
    constructor(
        context: Context,
        viewModel: ChannelViewModel,
        captionState: MutableState<Any?>,
        mediaBusyState: MutableState<Any?>,
        forceSendUnlockedState: MutableState<Any?>,
        replyDraftsState: MutableState<Any?>,
        replySourceState: MutableState<Any?>,
        clearMediaState: MutableState<Any?>,
        resetSendState: MutableState<Any?>,
        clearCaptionState: MutableState<Any?>,
        clearReplyState: MutableState<Any?>,
        closeAttachmentPickerState: MutableState<Any?>,
        pendingState: MutableState<Any?>,
        draftsState: MutableState<Any?>,
        sendingState: MutableState<Any?>,
        pageScopeState: MutableState<Any?>,
        galleryPageState: MutableState<Any?>,
        selectedLocationState: MutableState<Any?>,
        pageIndexState: IntState,
        openMessageState: MutableState<Any?>,
        keyboardState: MutableState<Any?>
    ) : this(
        viewModel,
        context,
        captionState,
        mediaBusyState,
        forceSendUnlockedState,
        replyDraftsState,
        replySourceState,
        clearMediaState,
        resetSendState,
        clearCaptionState,
        clearReplyState,
        closeAttachmentPickerState,
        pendingState,
        draftsState,
        sendingState,
        pageScopeState,
        galleryPageState,
        selectedLocationState,
        pageIndexState,
        openMessageState,
        keyboardState,
        2
    )

    override fun invoke(uri: Uri?) {
        // Each branch checks the URI for null itself, so a null URI changes no state. The same
        // fields are passed in different positions from mode to mode, so a field's role depends on
        // the mode. For example, mode 2 reads the flag from mediaBusyState and the reply target
        // from forceSendUnlockedState, while modes 0 and 1 read them from clearMediaState and
        // resetSendState.
        when (mode) {
            0 -> if (uri != null) {
                // The cast requires captionState to hold a String; a null or non-String value
                // makes it throw.
                val caption = captionState.value as String
                val captionLambda = StateLambda(captionState, 26)
                val mediaLambda = MediaLambda(mediaBusyState, forceSendUnlockedState, replyDraftsState, replySourceState, 2)
                val mediaStateLambda = MediaStateLambda(mediaBusyState, forceSendUnlockedState, replyDraftsState, replySourceState, 1)
                val flag = ChatScreenHelpers.readBoolean(clearMediaState)
                // The value is read as a nullable Post, so an absent reply target passes through
                // as null.
                val replyTarget = resetSendState.value as Post?
                val resetLambda = ResetLambda2(
                    clearCaptionState, clearReplyState, closeAttachmentPickerState, pendingState, draftsState,
                    sendingState, pageScopeState, galleryPageState, selectedLocationState, pageIndexState,
                    openMessageState, keyboardState, 1
                )
                val replyLambda = StateLambda(resetSendState, 27)
                val indexedLambda = IndexedLambda(28)
                ChatScreenHelpers.openMediaPreview(
                    uri, caption, captionLambda, mediaLambda, mediaStateLambda, viewModel, context, flag,
                    replyTarget, indexedLambda, resetLambda, replyLambda
                )
            }
            // Differs from mode 0 only in which helper objects are built and their numeric
            // arguments. Caption, flag and reply target are read the same way.
            1 -> if (uri != null) {
                val caption = captionState.value as String
                val captionLambda = StateUpdateLambda2(captionState, 10)
                val indexedAction = IndexedAction(16)
                val mediaStateLambda = MediaStateLambda(mediaBusyState, forceSendUnlockedState, replyDraftsState, replySourceState, 2)
                val flag = ChatScreenHelpers.readBoolean(clearMediaState)
                val replyTarget = resetSendState.value as Post?
                val resetLambda = ResetLambda2(
                    clearCaptionState, clearReplyState, closeAttachmentPickerState, pendingState, draftsState,
                    sendingState, pageScopeState, galleryPageState, selectedLocationState, pageIndexState,
                    openMessageState, keyboardState, 2
                )
                val replyLambda = StateUpdateLambda2(resetSendState, 11)
                val indexedLambda = IndexedLambda(28)
                ChatScreenHelpers.openMediaPreview(
                    uri, caption, captionLambda, indexedAction, mediaStateLambda, viewModel, context, flag,
                    replyTarget, indexedLambda, resetLambda, replyLambda
                )
            }
            else -> if (uri != null) {
                // When the resolver reports no type, neither prefix check below matches, so the
                // URI takes the non-media file path.
                var type = context.contentResolver.getType(uri)
                if (type == null) {
                    type = ""
                }
                val isImage = type.startsWith("image/")
                if (!isImage && !type.startsWith("video/")) {
                    // Non-media files are uploaded directly when their type is allowed.
                    val displayName = ChannelViewModel.queryDisplayName(context, uri)
                    // The display name and the resolved MIME type together decide acceptance. A
                    // rejected file only shows the toast and leaves every state, the caption
                    // included, unchanged.
                    if (ChannelViewModel.isAllowedFileType(displayName, ChannelViewModel.resolveMimeType(context, uri, displayName))) {
                        // The trimmed caption becomes the post text. The caption field is emptied
                        // only when it held something other than whitespace.
                        val caption = (captionState.value as String).trim()
                        if (!caption.isBlank()) {
                            captionState.value = ""
                        }
                        // Runs for every accepted file whether or not the user is an admin. A
                        // non-admin therefore loses the caption and composer state without any
                        // post being created.
                        ChatScreenHelpers.resetComposerStates(
                            clearCaptionState, clearReplyState, closeAttachmentPickerState, pendingState, draftsState,
                            sendingState, pageScopeState, galleryPageState, selectedLocationState, pageIndexState,
                            openMessageState, keyboardState, false
                        )
                        // The flag and the reply target are read before forceSendUnlockedState is
                        // cleared at the end, so the upload still receives the reply target.
                        val flag = ChatScreenHelpers.readBoolean(mediaBusyState)
                        val replyTarget = forceSendUnlockedState.value as Post?
                        if (viewModel.isAdmin()) {
                            // Only admins get here. The name and type are queried again and must
                            // pass the same check once more before a post is created.
                            val fileName = ChannelViewModel.queryDisplayName(context, uri)
                            val mimeType = ChannelViewModel.resolveMimeType(context, uri, fileName)
                            if (ChannelViewModel.isAllowedFileType(fileName, mimeType)) {
                                val timestamp = viewModel.nextTimestamp()
                                // The id is built from the view model's timestamp, for example
                                // 1700 gives local_file_1700, and the same value becomes the
                                // post's createdAt.
                                val postId = "local_file_$timestamp"
                                val sizeBytes = ChannelViewModel.querySizeBytes(context, uri)
                                // Drops any cancelled mark stored under this id before the new
                                // post is added.
                                viewModel.cancelledUploadIds.remove(postId)
                                // update applies the lambda to the current list and retries if
                                // another writer changed the flow in the meantime, so the append
                                // is not lost. The post starts as Uploading(0.0f), and both byte
                                // sizes are clamped to zero or more.
                                viewModel.posts.update { posts ->
                                    posts + Post(
                                        id = postId,
                                        text = caption,
                                        imageUrl = null,
                                        videoUrl = null,
                                        fileName = fileName,
                                        fileMimeType = mimeType,
                                        fileSizeBytes = sizeBytes.coerceAtLeast(0L),
                                        // Expires 48 hours after the post time, saturating at Long.MAX_VALUE.
                                        attachmentExpiresAtMillis = if (timestamp <= 0L) {
                                            // A timestamp of zero or below gives an expiry of 0.
                                            0L
                                        } else if (timestamp > 9223372036681975807L) {
                                            // The threshold is Long.MAX_VALUE minus 172800000.
                                            // Adding the 48 hours to any later timestamp would
                                            // overflow, so such values are clamped instead.
                                            Long.MAX_VALUE
                                        } else {
                                            // Example: a timestamp of 1000 gives 172801000.
                                            timestamp + 172800000L
                                        },
                                        replyToPostId = replyTarget?.id,
                                        replyToText = (if (replyTarget != null) gifData(replyTarget) else null) ?: "",
                                        replyToImageUrl = replyTarget?.imageUrl,
                                        localFileUri = uri,
                                        createdAt = timestamp,
                                        authorRole = "admin",
                                        uploadState = Uploading(0.0f),
                                        totalBytes = sizeBytes.coerceAtLeast(0L),
                                        lastError = null,
                                        fileUrl = null,
                                        views = 0L
                                    )
                                }
                                // A size of zero, or a negative size that was clamped to zero in
                                // the post, is reported through updatePostText, and no upload
                                // starts.
                                if (sizeBytes <= 0L) {
                                    viewModel.updatePostText(postId, "Cannot read file size.")
                                } else if (sizeBytes > 104857600L &&
                                    fileName.substringAfterLast('.').lowercase(Locale.US) != "apk" &&
                                    mimeType.lowercase(Locale.US) != "application/vnd.android.package-archive"
                                ) {
                                    // APK files are exempt from the 100 MB limit.
                                    viewModel.updatePostText(postId, "File too large. Max 100MB.")
                                } else {
                                    // Reached when the size is positive and is either at most
                                    // 104857600 bytes or belongs to an APK by extension or MIME
                                    // type. Exactly 100 MB passes because the check is strict. A
                                    // 200 MB .zip gets the error text, while a 200 MB .apk is
                                    // uploaded.
                                    viewModel.startUpload(postId, uri, caption, context, fileName, mimeType, sizeBytes, flag, replyTarget)
                                }
                            }
                        }
                        // Cleared for every accepted file, admin or not, after the reply target
                        // has been read.
                        forceSendUnlockedState.value = null
                    } else {
                        // Shown only for rejected non-media files; the composer and reply states
                        // stay as they were.
                        Toast.makeText(context, "Only APK, ZIP and PDF files up to 100MB are supported.", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // Images and videos go to the media preview instead of being posted directly.
                    val caption = captionState.value as String
                    // In this branch the caption is passed untrimmed, and the composer states are
                    // not reset here; they are only passed on inside ResetLambda2.
                    val flag = ChatScreenHelpers.readBoolean(mediaBusyState)
                    val replyTarget = forceSendUnlockedState.value as Post?
                    ChatScreenHelpers.openMediaPreview(
                        uri, caption, StateLambda(captionState, 24),
                        MediaLambda(replyDraftsState, replySourceState, clearMediaState, resetSendState, 1),
                        MediaStateLambda(replyDraftsState, replySourceState, clearMediaState, resetSendState, 0),
                        viewModel, context, flag, replyTarget, ContextLambda(context, 7),
                        ResetLambda2(
                            clearCaptionState, clearReplyState, closeAttachmentPickerState, pendingState, draftsState,
                            sendingState, pageScopeState, galleryPageState, selectedLocationState, pageIndexState,
                            openMessageState, keyboardState, 0
                        ),
                        StateLambda(forceSendUnlockedState, 25)
                    )
                }
            }
        }
    }
}
