/*
 * Saves a sticker message for a user, then refreshes the chat preview, and reports any failure
 * with a toast. The field map is sent through userDocument and awaited first. The preview is
 * therefore updated only after that call returns without throwing.
 */
package app.chat

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState
import app.emoji.AnimatedSticker
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

class StickerSaver(
    private val userDocument: cf.c_2,
    private val ownerUidArg: String,
    private val stickerArg: AnimatedSticker,
    private val createdAtArg: Long,
    private val firestoreArg: FirebaseFirestore,
    private val context: Context,
    private val stickerListState: MutableState<List<*>>,
    private val showPanelState: MutableState<Boolean>,
) {
    suspend operator fun invoke() {
        // An exception from either the write or the preview update lands in onFailure, and nothing
        // is rethrown to the caller except cancellation.
        runCatching {
            // type is fixed to "sticker" and text is left empty. The sticker's pack, id, emoji and
            // asset path identify it. createdAtMs keeps the caller's millisecond time.
            userDocument.m().g(
                mapOf(
                    "ownerUid" to ownerUidArg,
                    "type" to "sticker",
                    "text" to "",
                    "stickerPackId" to stickerArg.packId,
                    "stickerId" to stickerArg.id,
                    "stickerEmoji" to stickerArg.emoji,
                    "stickerAssetPath" to stickerArg.assetPath,
                    "createdAtMs" to createdAtArg,
                    "createdAt" to cf.t_2.b
                ),
                cf.m0.b
            ).await()
            // The preview reads "<emoji> Sticker". trim drops the leading space, so an empty emoji
            // gives just "Sticker".
            updateChatPreview(
                firestoreArg,
                ownerUidArg,
                "${stickerArg.emoji} Sticker".trim(),
                createdAtArg
            )
        }.onFailure {
            // Cancellation is rethrown so the coroutine still stops. Any other error is handled
            // below and goes no further.
            if (it is CancellationException) throw it
            // Close the panel only when nothing else is listed in it.
            if (stickerListState.value.isEmpty()) setPanelVisible(showPanelState, false)
            Toast.makeText(context, "Could not save sticker.", Toast.LENGTH_SHORT).show()
        }
    }
}
