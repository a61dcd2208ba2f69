package app.chat

import androidx.compose.runtime.MutableState
import com.google.firebase.firestore.FirebaseFirestore

/**
 * After a Saved Messages entry (file, sticker) is written: its preview text becomes the thread's last
 * message, as ImageUtils2.updateLastMessagePreview writes it (saved_messages/{ownerUid}).
 */
suspend fun updateChatPreview(firestore: FirebaseFirestore, ownerUid: String, text: String, atMillis: Long) =
    ImageUtils2.updateLastMessagePreview(firestore, ownerUid, text, atMillis)

/** Shows or hides a bottom panel (the sticker panel of Saved Messages). */
fun setPanelVisible(state: MutableState<in Boolean>, visible: Boolean) {
    state.value = visible
}
