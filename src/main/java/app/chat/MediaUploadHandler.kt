/*
 * Handles a send request made of content URIs and a caption. It clears the sending, error and
 * pending states at once, then picks one of two background paths. When the chat session holds a
 * message without a secondary contact, SaveUriJob gets the URIs, the caption and that message.
 * Otherwise MediaUploadTask2 gets the URIs along with every store, queue, camera and network
 * object the handler holds. The constructor only stores these references, and all work runs in
 * coroutines launched on the supplied scope.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.os.Handler
import app.firestore.DocumentRef
import app.firestore.PhotoDocRef
import app.state2.LongStateHolder
import bare.v_2 as IdSet
import bare.y_2 as PendingMap
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

 /**
  * Each call reads the current state values again, so one handler can be reused for repeated
  * sends.
  */
 class MediaUploadHandler(
    private val scope: CoroutineScope,
    private val sendingState: x2.c1_2<Boolean>,
    private val errorState: x2.c1_2<String?>,
    private val pendingState: x2.c1_2<String?>,
    private val sessionState: x2.c1_2<ChatMessage?>,
    private val context: Context,
    private val accountId: String,
    private val sessionKey: String,
    private val authToken: String,
    private val repository: PhotoDocRef,
    private val uploader: DocumentRef,
    private val captionState: x2.c1_2<String?>,
    private val tagsState: x2.c1_2<Set<String>>,
    private val selectionState: x2.c1_2<Set<String>>,
    private val photoStore: IdSet,
    private val videoStore: IdSet,
    private val uploadQueue: PendingMap,
    private val retryPolicy: ActionQueue,
    private val progressState: x2.c1_2<Map<String, Float>>,
    private val resultQueue: LongStateHolder,
    private val cameraState: x2.c1_2<CameraViewState?>,
    private val flashState: x2.c1_2<Boolean>,
    private val zoomState: x2.c1_2<Float?>,
    private val focusState: x2.c1_2<Boolean>,
    private val cropSpec: ChatViewModel,
    private val tagsState2: x2.c1_2<Set<String>>,
    private val orientationState: x2.c1_2<Int>,
    private val deviceName: String,
    private val networkClient: SoundPlayer,
    private val firebaseAuth: FirebaseAuth,
    private val mainHandler: Handler,
    private val userLabel: String,
    private val dismissState: x2.c1_2<Boolean>,
    private val sessionState2: x2.c1_2<Boolean>,
    private val pendingCaptureState: x2.c1_2<Boolean>,
    private val lastTapState: x2.c1_2<Long>,
    private val firestore: FirebaseFirestore,
    private val cancelState: x2.c1_2<Boolean>
) : (List<Uri>, String) -> Unit {
    override fun invoke(imageUris: List<Uri>, caption: String) {
        // These resets run on the caller's thread before either coroutine is launched, so
        // observers see the cleared values even if the launched work starts later.
        sendingState.value = false
        errorState.value = null
        pendingState.value = null

        // sessionState is read once; both the branch choice and the message passed to SaveUriJob
        // use this snapshot, even if the state changes before the coroutine runs.
        val currentMessage = sessionState.value
        // The launched lambdas capture the locals below; note that the local tagsState2 holds
        // handler.tagsState, not the tagsState2 property.
        val handler = this
        val scope = handler.scope
        val ctx = handler.context
        val accId = handler.accountId
        val sessionKey = handler.sessionKey
        val token = handler.authToken
        val repo = handler.repository
        val ref = handler.uploader
        val captionState = handler.captionState
        val tagsState2 = handler.tagsState
        val selectionState = handler.selectionState
        val sessionStateRef = handler.sessionState

        // For example, a null message, or one for which hasSecondaryContact returns true, goes to
        // the else branch and the full upload task.
        if (currentMessage != null && !ChatMessageUtils.hasSecondaryContact(currentMessage)) {
            scope.launch {
                val msg = currentMessage
                val targets = imageUris
                val ctxLocal = ctx
                val accIdLocal = accId
                val tagsState2Local = tagsState2
                val selectionStateLocal = selectionState
                val sessionStateRefLocal = sessionStateRef
                val keyLocal = sessionKey
                val tokenLocal = token
                val repositoryLocal = repo
                val uploaderLocal = ref
                val captionStateLocal = captionState
                // 0 is passed as SaveUriJob's first argument, and captionState, tagsState2,
                // selectionState and sessionStateRef are cast to the holder types SaveUriJob
                // takes.
                SaveUriJob(0, targets, ctxLocal, msg, caption, accIdLocal, keyLocal, tokenLocal, repositoryLocal, uploaderLocal, captionStateLocal as x2.c1_2<String>, tagsState2Local as x2.c1_2<String?>, selectionStateLocal as x2.c1_2<Any?>, sessionStateRefLocal as x2.c1_2<Uri?>)
            }
        } else {
            scope.launch {
                val targets = imageUris
                val captionText = caption
                val ctxLocal = ctx
                val repositoryLocal = repo
                val accIdLocal = accId
                val keyLocal = sessionKey
                val tokenLocal = token
                val phototags = photoStore
                val videotags = videoStore
                val queue = uploadQueue
                val queueCallbacks = retryPolicy
                val progressStateLocal = progressState
                val resultQueueLocal = resultQueue
                val selectionStateLocal = selectionState
                // scope here resolves to the outer local copy of the handler's scope, not to the
                // coroutine's receiver.
                val scopeLocal = scope
                val cameraStateLocal = cameraState
                val flashStateLocal = flashState
                val zoomStateLocal = zoomState
                val focusStateLocal = focusState
                val cropSpecLocal = cropSpec
                val tagsStateLocal = tagsState2
                // extraTagsLocal is the separate tagsState2 property, so MediaUploadTask2 receives
                // both tag holders.
                val extraTagsLocal = handler.tagsState2
                val uploaderLocal = ref
                val orientationStateLocal = orientationState
                val deviceNameLocal = deviceName
                val networkClientLocal = networkClient
                val firebaseAuthLocal = firebaseAuth
                val mainHandlerLocal = mainHandler
                val userLabelLocal = userLabel
                val dismissStateLocal = dismissState
                val sessionStateLocal = sessionState2
                val pendingCaptureStateLocal = pendingCaptureState
                val lastTapStateLocal = lastTapState
                val firestoreLocal = firestore
                val cancelStateLocal = cancelState
                // this is the launched coroutine's CoroutineScope receiver, so the task is invoked
                // with that scope while scopeLocal carries the handler's scope.
                MediaUploadTask2(targets, captionText, ctxLocal, repositoryLocal, accIdLocal, keyLocal, tokenLocal, phototags, videotags, queue, queueCallbacks, progressStateLocal, resultQueueLocal, selectionStateLocal, scopeLocal, cameraStateLocal, flashStateLocal, zoomStateLocal, focusStateLocal, cropSpecLocal, tagsStateLocal, extraTagsLocal, uploaderLocal, orientationStateLocal, deviceNameLocal, networkClientLocal, firebaseAuthLocal, mainHandlerLocal, userLabelLocal, dismissStateLocal, sessionStateLocal, pendingCaptureStateLocal, lastTapStateLocal, firestoreLocal, cancelStateLocal).invoke(this)
            }
        }
    }
}
