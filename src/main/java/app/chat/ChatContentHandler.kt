/*
 * Handles one of two chat actions, chosen by t. With t = 0 it composes a titled chat screen for a
 * peer, with a status line and scaffold content. Any other t turns picked image URIs and a caption
 * into pending uploads. Each secondary constructor stores its arguments in the shared untyped
 * fields and sets t, and invoke casts those fields back to the types that constructor put there.
 * photos and rawText are read only by the upload branch.
 */
package app.chat

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import x2.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.call.StateResetAction
import app.chat.ChatMessageUtils.ChatTitledScreen
import hh.LayoutScope
import app.media.SoundPlayer
import app.firestore.PhotoDocRef
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope

/**
 * The primary constructor is private, so t is only ever 0 or 1. It always matches the kinds of
 * objects held in target, size, sImage, crop, layoutResult and scope, and the casts in invoke rely
 * on that.
 */
@Suppress("UNCHECKED_CAST")
class ChatContentHandler private constructor(
    val t: Int,
    val target: Any,
    val type: Boolean,
    val size: Any,
    val listener: String,
    val onBack: MutableState<Any?>,
    val text: MutableState<Any?>,
    val postStatus: MutableState<Any?>,
    val user: Boolean,
    val hashedEmail: MutableState<Any?>,
    val selectedUser: MutableState<Any?>,
    val currentGalleryId: MutableState<Any?>,
    val message: MutableState<Any?>,
    val sImage: Any,
    val crop: Any,
    val layoutResult: Any,
    val scope: Any,
    val context: Context
) {
    /**
     * Sets t = 0. The peer goes into target, the back callback into size, the LayoutScope into
     * layoutResult and the CoroutineScope into scope.
     */
    constructor(
        peer: ChatPeerProfile,
        type: Boolean,
        onBackClick: () -> Unit,
        listener: String,
        onBack: MutableState<Any?>,
        layoutScope: LayoutScope,
        text: MutableState<Any?>,
        postStatus: MutableState<Any?>,
        user: Boolean,
        hashedEmail: MutableState<Any?>,
        selectedUser: MutableState<Any?>,
        scope: CoroutineScope,
        context: Context,
        sImage: String,
        crop: String,
        currentGalleryId: MutableState<Any?>,
        message: MutableState<Any?>
    ) : this(
        t = 0,
        target = peer,
        type = type,
        size = onBackClick,
        listener = listener,
        onBack = onBack,
        text = text,
        postStatus = postStatus,
        user = user,
        hashedEmail = hashedEmail,
        selectedUser = selectedUser,
        currentGalleryId = currentGalleryId,
        message = message,
        sImage = sImage,
        crop = crop,
        layoutResult = layoutScope,
        scope = scope,
        context = context
    )

    /**
     * Sets t = 1. target holds the photo docs, size the progress state, sImage and crop the queue
     * and uploads states, layoutResult the Firestore instance and scope the sound player.
     */
    constructor(
        type: Boolean,
        listener: String,
        onBack: MutableState<Any?>,
        text: MutableState<Any?>,
        postStatus: MutableState<Any?>,
        context: Context,
        user: Boolean,
        photoDocs: PhotoDocRef,
        hashedEmail: MutableState<Any?>,
        progressState: x2.j1_2,
        selectedUser: MutableState<Any?>,
        currentGalleryId: MutableState<Any?>,
        message: MutableState<Any?>,
        sImage: MutableState<Any?>,
        crop: MutableState<Any?>,
        firestore: FirebaseFirestore,
        soundPlayer: SoundPlayer
    ) : this(
        t = 1,
        target = photoDocs,
        type = type,
        size = progressState,
        listener = listener,
        onBack = onBack,
        text = text,
        postStatus = postStatus,
        user = user,
        hashedEmail = hashedEmail,
        selectedUser = selectedUser,
        currentGalleryId = currentGalleryId,
        message = message,
        sImage = sImage,
        crop = crop,
        layoutResult = firestore,
        scope = soundPlayer,
        context = context
    )

    @Composable
    operator fun invoke(photos: Any?, rawText: Any?) {
        when (t) {
            0 -> {
                val peer = target as ChatPeerProfile
                val onBackClick = size as () -> Unit
                val layoutScope = layoutResult as LayoutScope
                val store = scope as CoroutineScope
                val blank = peer.displayName.isBlank()
                // A blank peer name falls back to text.value, which must then be a String.
                val displayName = if (blank) text.value as String else peer.displayName
                // Typing wins over presence: postStatus true with type true still shows
                // "typing...". postStatus must hold a Boolean; null would throw.
                val statusText = if (postStatus.value as Boolean) {
                    "typing..."
                } else if (type) {
                    "online"
                } else {
                    "last seen recently"
                }
                // Remembered per onBack state, so recompositions reuse the same action.
                val onTypingActivity = remember(onBack) { StateResetAction(onBack, 27) }
                ChatTitledScreen(
                    displayName,
                    statusText,
                    onBackClick,
                    true,
                    listener,
                    peer.avatarUrl,
                    onTypingActivity,
                    ScaffoldContent(
                        user,
                        hashedEmail,
                        selectedUser,
                        peer,
                        text,
                        store,
                        context,
                        sImage as String,
                        crop as String,
                        currentGalleryId,
                        layoutScope,
                        message
                    ),
                    layoutScope,
                    Modifier
                )
            }

            else -> {
                val photoDocs = target as PhotoDocRef
                val progressState = size as x2.j1_2
                val queue = sImage as MutableState<Any?>
                val uploads = crop as MutableState<Any?>
                val firestore = layoutResult as FirebaseFirestore
                val soundPlayer = scope as SoundPlayer
                // Both arguments are cast without null checks, so photos must be a List of Uri and
                // rawText a String.
                val imageUris = photos as List<Uri>
                val caption = rawText as String
                // These three states are reset before any image is prepared, so they are cleared
                // even if every URI fails.
                onBack.value = false
                text.value = null
                postStatus.value = null
                val prepared = ArrayList<QueuedImage>()
                imageUris.forEachIndexed { position, uri ->
                    // Only the first image carries the caption.
                    val imageCaption = (if (position == 0) caption else null) ?: ""
                    // A null result drops that URI, so prepared keeps input order but may be
                    // shorter than imageUris.
                    val item = ImageUtils2.createPendingUpload(
                        listener, context, user, photoDocs, hashedEmail, progressState,
                        selectedUser, currentGalleryId, message, uri, imageCaption, null
                    )
                    if (item != null) {
                        prepared.add(item)
                    }
                }
                if (prepared.isNotEmpty()) {
                    // The first image is sent at once only when type is false and pendingMap has
                    // no entry for listener. Otherwise all prepared images just join the queue.
                    if (!type && JsonIgnoreUnknown.pendingMap[listener] == null) {
                        val firstImage = prepared.first()
                        // The rest are queued before the attempt, e.g. prepared [a, b, c] appends
                        // b and c.
                        queue.value = (queue.value as List<Any?>) + prepared.drop(1)
                        if (!ImageUtils2.tryHandleUpload(
                                listener, photoDocs, context, uploads, hashedEmail, firestore,
                                soundPlayer, message, selectedUser, firstImage
                            )
                        ) {
                            // If the attempt is refused, the first image goes to the queue front,
                            // e.g. queue [x, b, c] becomes [a, x, b, c].
                            queue.value = listOf(firstImage) + (queue.value as List<Any?>)
                        }
                    } else {
                        queue.value = (queue.value as List<Any?>) + prepared
                    }
                }
            }
        }
    }
}
