/*
 * Turns a batch of picked media uris into outgoing chat messages. Each uri is paired with a
 * caption and with a ratio from ChatComposables.loadImageFromUri, which falls back to 1.0f when
 * that call returns null. The triples are then sent one at a time in list order. Every other value
 * the class holds is passed through unchanged to the ChatMessageUtils sender chosen for each uri.
 */
package app.chat

import app.chat.ChatComposablesHolder as ChatComposables

import android.content.Context
import android.net.Uri
import android.os.Handler
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import app.firestore.MessageCollection as CollectionReference
import firestore.DocumentRef
import kotlinx.coroutines.CoroutineScope
import app.media.SoundPlayer
import bare.v_2 as IdSet
import bare.y_2 as PendingMap
import app.state2.LongStateHolder
import state.MutableState

/**
 * Sends each uri as its own message, as a file message for videos and as a photo message
 * otherwise. Its name carries a number: MediaUploadTask (MediaUploadTask.java) uploads one attached file.
 */
internal class MediaUploadTask2(
    private val mediaUris: List<Uri>,
    private val initialCaption: String?,
    private val context: Context,
    private val emojiAnimMap: CollectionReference,
    private val receiverId: String,
    private val threadId: String,
    private val reactionType: String,
    private val reactionNavApi: IdSet,
    private val reactionAlphaDmColors: IdSet,
    private val reactionShareUris: PendingMap,
    private val openReactionsOnClick: ActionQueue,
    private val manualSwipeScrollByDp: MutableState<*>,
    private val showRadialThemeMenu: LongStateHolder,
    private val radialHoldProgress: MutableState<*>,
    private val radialHoldScope: CoroutineScope,
    private val touchDownTime: MutableState<*>,
    private val touchDownHoldDurationMs: MutableState<*>,
    private val dragX: MutableState<*>,
    private val dragY: MutableState<*>,
    private val replyPanelBottomY: ChatViewModel,
    private val showClearAllDialog: MutableState<*>,
    private val endOffsetHeldDone: MutableState<*>,
    private val syncColumnBounds: DocumentRef,
    private val twoTaggedReactionUserIds: MutableState<*>,
    private val endOffsetHeldClockText24h: String,
    private val endOffsetHeldClockTextAmPm: SoundPlayer,
    private val auth: FirebaseAuth,
    private val handler: Handler,
    private val reactionContextMenuId: String,
    private val fourTaggedReactionUserIds: MutableState<*>,
    private val reactionApiLog: MutableState<*>,
    private val showReactionContextMenu: MutableState<*>,
    private val reactionContextMenuMessage: MutableState<*>,
    private val firestore: FirebaseFirestore,
    private val showReactionInfo: MutableState<*>
) : suspend (CoroutineScope) -> Unit {
    // With uris [a, b, c] and caption "hi", the triples carry "hi", "" and "". A null caption
    // gives "" for the first item too, and an empty list sends nothing.
    override suspend fun invoke(scope: CoroutineScope) {
        // Only the first item carries the caption; each item gets its ratio before anything is sent.
        val data = mediaUris.zip(mediaUris.mapIndexed { index, _ -> if (index == 0) initialCaption else null }
            .mapIndexed { index, caption -> caption ?: if (index == 0) "" else "" })
            .map { (uri, caption) -> Triple(uri, caption, ChatComposables.loadImageFromUri(context, uri) ?: 1.0f) }

        // isVideoUri picks the sender per uri, so a mixed batch sends files and photos interleaved
        // in list order; an exception thrown by one send leaves the later uris unsent.
        data.forEach { (uri, caption, ratio) ->
            if (ChatMessageUtils.isVideoUri(context, uri)) {
                // Only the file path passes twoTaggedReactionUserIds and
                // fourTaggedReactionUserIds.
                ChatMessageUtils.sendFileMessage(
                    context, emojiAnimMap, receiverId, threadId, reactionType,
                    reactionNavApi, reactionAlphaDmColors, reactionShareUris, openReactionsOnClick,
                    manualSwipeScrollByDp, showRadialThemeMenu, radialHoldProgress, radialHoldScope,
                    touchDownTime, touchDownHoldDurationMs, dragX, dragY, replyPanelBottomY,
                    showClearAllDialog, endOffsetHeldDone, syncColumnBounds, twoTaggedReactionUserIds,
                    endOffsetHeldClockText24h, endOffsetHeldClockTextAmPm, auth, handler,
                    reactionContextMenuId, fourTaggedReactionUserIds, uri, caption, ratio
                )
            } else {
                // The photo path instead passes reactionApiLog, showReactionContextMenu,
                // reactionContextMenuMessage, firestore and showReactionInfo. After
                // syncColumnBounds its argument order differs from the file call, so an edit to
                // either call must keep that sender's own order.
                ChatMessageUtils.sendPhotoMessage(
                    context, emojiAnimMap, receiverId, threadId, reactionType,
                    reactionNavApi, reactionAlphaDmColors, reactionShareUris, openReactionsOnClick,
                    manualSwipeScrollByDp, showRadialThemeMenu, radialHoldProgress, radialHoldScope,
                    touchDownTime, touchDownHoldDurationMs, dragX, dragY, replyPanelBottomY, showClearAllDialog,
                    endOffsetHeldDone, syncColumnBounds, reactionApiLog, showReactionContextMenu,
                    reactionContextMenuMessage, handler, endOffsetHeldClockText24h, firestore,
                    showReactionInfo, endOffsetHeldClockTextAmPm, auth, reactionContextMenuId,
                    uri, caption, ratio
                )
            }
        }
    }
}
