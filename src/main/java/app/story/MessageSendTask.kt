package app.story

import android.content.Context
import app.chat.ChatMessageUtils
import app.emoji.SettingsStore
import app.firestore.DocumentRef
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.SetOptions

/**
 * What follows a sticker's write in a one-to-one thread (MessageSender2, on the write's success): the
 * thread's summary names the sticker ([title], as "❤️ Sticker") from [fromUid] to [toUid], and [toUid]
 * gets a push for the message [messageRef]. [cacheKey] and [packId] are the sender's, as it hands them on.
 */
class MessageSendTask(
    private val chatDoc: DocumentRef,
    private val fromUid: String,
    private val toUid: String,
    private val title: String,
    private val cacheKey: String,
    private val messageRef: DocumentRef,
    private val auth: FirebaseAuth,
    private val context: Context,
    private val packId: String,
) : (Any?) -> Unit {
    override fun invoke(written: Any?) {
        chatDoc.set(
            ChatMessageUtils.sentMessageSummary(title, fromUid, toUid),
            SetOptions.merge(),
        )
        ChatMessageUtils.sendChatNotification(
            toUid, title, messageRef.id, ChatMessageUtils.resolveUserName(auth, "New message"),
            SettingsStore.getProfileImageUrl(context, fromUid), null,
        )
    }
}
