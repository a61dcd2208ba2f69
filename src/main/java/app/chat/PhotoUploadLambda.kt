/*
 * Sends a batch of picked media URIs as chat messages, choosing between the video and image send
 * helpers in ChatMessageUtils for each URI. A first pass computes every caption and aspect ratio.
 * A second pass then sends each item in the original order, so the ratio lookups for the whole
 * batch are done before any send starts. The constructor holds the many states, stores and
 * handlers the helpers need, and invoke forwards them unchanged. The video path also gets
 * deleteState, while the image path gets retryState, cancelState, confirmState, firestoreDb and
 * saveState instead.
 */
package app.chat

import android.content.Context
import android.net.Uri
import android.os.Handler

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

import app.firestore.DocumentRef
import app.firestore.MessageCollection as ProfileStore
import app.media.SoundPlayer
import app.chat.ChatMessageUtils.isVideoUri
import app.chat.ChatMessageUtils.loadImageAspectRatio as loadAspectRatio
import app.chat.ChatMessageUtils.sendImage
import app.chat.ChatMessageUtils.sendVideo
import bare.v_2 as Tracker
import bare.y_2 as Dimens

import kotlinx.coroutines.CoroutineScope
import bare.X2 as x2

class PhotoUploadLambda(
    val photoUris: List<Uri>,
    val title: String,
    val appContext: Context,
    val profileStore: ProfileStore,
    val displayName: String,
    val username: String,
    val location: String,
    val uploadTracker: Tracker,
    val deleteTracker: Tracker,
    val uploadState: ActionQueue,
    val uploadOptions: Dimens,
    val loadingState: x2.c1_2,
    val scrollState: x2.j1_2,
    val errorState: x2.c1_2,
    val scope: CoroutineScope,
    val uriState: x2.c1_2,
    val progressState: x2.c1_2,
    val visibleState: x2.c1_2,
    val selectedState: x2.c1_2,
    val listState: ChatViewModel,
    val dialogState: x2.c1_2,
    val menuState: x2.c1_2,
    val avatarRepository: DocumentRef,
    val editState: x2.c1_2,
    val navigator: SoundPlayer,
    val currentAuth: FirebaseAuth,
    val mainHandler: Handler,
    val deleteState: x2.c1_2,
    val retryState: x2.c1_2,
    val cancelState: x2.c1_2,
    val confirmState: x2.c1_2,
    val firestoreDb: FirebaseFirestore,
    val saveState: x2.c1_2
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(receiverScope: CoroutineScope) {
        val context = appContext
        val prepared = ArrayList<Triple<Uri, String, Float>>()
        // For example, three URIs with title "Trip" yield the captions "Trip", "" and "", so the
        // caption appears on only one message.
        photoUris.forEachIndexed { index, uri ->
            // Only the first item carries the caption.
            val caption = (if (index == 0) title else null) ?: ""
            // loadAspectRatio may return null for a URI; such an item falls back to a ratio of 1.0
            // on the next line instead of being dropped.
            val ratio = loadAspectRatio(context, uri)
            prepared.add(Triple(uri, caption, ratio ?: 1.0f))
        }
        for ((uri, caption, ratio) in prepared) {
            // The branch is chosen separately for each item, so a mixed batch sends videos and
            // images interleaved in pick order.
            if (isVideoUri(context, uri)) {
                sendVideo(
                    context, profileStore, displayName, username, location, uploadTracker, deleteTracker,
                    uploadState, uploadOptions, loadingState, scrollState, errorState, scope, uriState,
                    progressState, visibleState, selectedState, listState, dialogState, menuState,
                    avatarRepository, editState, navigator, currentAuth, mainHandler, deleteState,
                    uri, caption, ratio
                )
            } else {
                // The image helper takes a different argument list from the video one, with the
                // retry, cancel, confirm and save states and the Firestore instance inserted
                // before navigator and currentAuth.
                sendImage(
                    context, profileStore, displayName, username, location, uploadTracker, deleteTracker,
                    uploadState, uploadOptions, loadingState, scrollState, errorState, scope, uriState,
                    progressState, visibleState, selectedState, listState, dialogState, menuState,
                    avatarRepository, retryState, cancelState, confirmState, mainHandler, firestoreDb,
                    saveState, navigator, currentAuth, uri, caption, ratio
                )
            }
        }
    }
}
