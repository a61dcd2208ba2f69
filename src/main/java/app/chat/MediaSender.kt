/*
 * Sends a media item the user picked, given its URI, a caption and a duration, along one of three
 * upload paths. Every call first clears the caption, input, preview and thumbnail states and sets
 * progress to false. If a `ChatMessage` is held in `mediaState`, it has no secondary contact and
 * the URI is not a video, the edited-photo upload runs and then `mediaState` and `errorState` are
 * cleared. Otherwise a video URI goes to `sendFileMessage` and anything else to
 * `sendPhotoMessage`. The many constructor values are not read here except as arguments forwarded
 * to these calls.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.os.Handler
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import handlers.StateCallback
import handlers.StateListener
import kotlinx.coroutines.CoroutineScope
import bare.J3 as j3

class MediaSender(
    private val context: Context,
    private val accountId: String,
    private val accountName: String,
    private val accountEmail: String,
    private val target: cf.c_2,
    private val sender: cf.j_2,
    private val mediaState: x2.c1_2<Any?>,
    private val captionState: x2.c1_2<Any?>,
    private val inputState: x2.c1_2<Any?>,
    private val previewState: x2.c1_2<Any?>,
    private val thumbState: x2.c1_2<Any?>,
    private val progressState: x2.c1_2<Any?>,
    private val sizeState: x2.c1_2<Any?>,
    private val durationState: x2.c1_2<Any?>,
    private val errorState: x2.c1_2<Any?>,
    private val uploadRepo: j3.v_2,
    private val storageRepo: j3.v_2,
    private val dispatcher: j3.y_2,
    private val navigator: ActionQueue,
    private val dialogState: x2.c1_2<Any?>,
    private val listState: x2.j1_2,
    private val scope: CoroutineScope,
    private val sheetState: x2.c1_2<Any?>,
    private val pickerState: x2.c1_2<Any?>,
    private val loadingState: x2.c1_2<Any?>,
    private val stickerState: x2.c1_2<Any?>,
    private val resources: v1.e0_2,
    private val pendingState: x2.c1_2<Any?>,
    private val retryState: x2.c1_2<Any?>,
    private val chatId: String,
    private val messageRepo: SoundPlayer,
    private val auth: FirebaseAuth,
    private val mainHandler: Handler,
    private val remoteKey: String,
    private val urlState: x2.c1_2<Any?>,
    private val sizeLimitState: x2.c1_2<Any?>,
    private val retryCount: x2.c1_2<Any?>,
    private val uploadState: x2.c1_2<Any?>,
    private val firestoreDb: FirebaseFirestore,
    private val errorLog: x2.c1_2<Any?>,
) : (Uri, String, Float) -> Any {

    override fun invoke(uri: Uri, caption: String, duration: Float): Any {
        // Read before the resets below; `mediaState` itself is left alone until the edited-photo
        // path finishes.
        val replyTarget = mediaState.value as ChatMessage?
        val reply = replyTarget

        // These resets run on every path, including the two that never touch `mediaState`.
        captionState.value = null
        inputState.value = ""

        previewState.value = null
        thumbState.value = null
        progressState.value = false

        if (replyTarget != null) {
            val hasReference = ChatMessageUtils.hasSecondaryContact(replyTarget)
            // The edited-photo upload needs both a held message with no secondary contact and a
            // URI that is not a video; if either check fails, the call falls through to the
            // generic send paths and the held message stays in `mediaState`.
            if (!hasReference && !ChatMessageUtils.isVideoUri(context, uri)) {
                ChatMessageUtils.uploadEditedPhoto(
                    context,
                    reply,
                    uri,
                    caption,
                    duration,
                    accountId,
                    accountId,
                    accountName,
                    accountEmail,
                    target,
                    sender,
                    StateCallback(sizeState, 25),
                    StateListener(durationState, 16),
                )
                // Only this path clears the held message and the error text after starting the
                // upload.
                mediaState.value = null
                errorState.value = ""
                return Unit
            }
        }

        // Checked again here because the earlier check only runs when a message is held.
        val video = ChatMessageUtils.isVideoUri(context, uri)
        if (video) {
            // Besides the shared arguments, the video path takes `retryState` and `urlState`.
            ChatMessageUtils.sendFileMessage(
                context,
                target,
                accountId,
                accountName,
                accountEmail,
                uploadRepo,
                storageRepo,
                dispatcher,
                navigator,
                dialogState,
                listState,
                durationState,
                scope,
                sheetState,
                pickerState,
                loadingState,
                stickerState,
                resources,
                sizeState,
                pendingState,
                sender,
                retryState,
                chatId,
                messageRepo,
                auth,
                mainHandler,
                remoteKey,
                urlState,
                uri,
                caption,
                duration,
            )
            return Unit
        }

        // The photo path takes `sizeLimitState`, `retryCount`, `uploadState`, `firestoreDb` and
        // `errorLog` instead of the video path's extra states.
        ChatMessageUtils.sendPhotoMessage(
            context,
            target,
            accountId,
            accountName,
            accountEmail,
            uploadRepo,
            storageRepo,
            dispatcher,
            navigator,
            dialogState,
            listState,
            durationState,
            scope,
            sheetState,
            pickerState,
            loadingState,
            stickerState,
            resources,
            sizeState,
            pendingState,
            sender,
            sizeLimitState,
            retryCount,
            uploadState,
            mainHandler,
            chatId,
            firestoreDb,
            errorLog,
            messageRepo,
            auth,
            remoteKey,
            uri,
            caption,
            duration,
        )
        return Unit
    }
}
