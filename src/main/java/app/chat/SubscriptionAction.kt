/*
 * Runs when a result arrives and sends a chat notification in one of two argument layouts chosen
 * by mode. It optionally launches a LinkPreviewSender for the email, then drains the action queue.
 * The sender coroutine is started without being awaited, so the notification and drain happen
 * right away in the calling thread. The result argument itself is not read.
 */
package app.chat

import android.content.Context
import app.emoji.SettingsStore
import app.firestore.CollectionReference
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubscriptionAction(
    private val mode: Int,
    private val email: String?,
    private val scope: CoroutineScope,
    private val displayName: String,
    private val userId: String,
    private val userRef: DocumentReference,
    private val auth: FirebaseAuth,
    private val context: Context,
    private val role: String,
    private val message: String,
    private val navigator: ActionQueue,
    private val callback: CollectionReference
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        // mode selects which of the two notification variants is sent
        when (mode) {
            // Only mode 0 takes this branch; every other value, including negatives, falls to
            // else.
            0 -> {
                // isNullOrBlank skips the sender for a null, empty or whitespace-only email, but
                // the notification below is still sent.
                if (!email.isNullOrBlank()) {
                    scope.launch {
                        // The first argument is 1 here and 0 in the other branch; nothing else in
                        // this call differs.
                        LinkPreviewSender(1, email, callback, userRef).실행()
                    }
                }
                // Here message goes first and role last, the fallback name is "Subscriber", and
                // the profile image is looked up by userId.
                ChatMessageUtils.sendChatNotification(
                    message,
                    displayName,
                    userRef.id,
                    ChatMessageUtils.resolveUserName(auth, "Subscriber"),
                    SettingsStore.getProfileImageUrl(context, userId),
                    role,
                )
                // drain runs in both branches after the notification call, without waiting for the
                // launched sender.
                navigator.drain()
            }
            else -> {
                if (!email.isNullOrBlank()) {
                    scope.launch {
                        LinkPreviewSender(0, email, callback, userRef).실행()
                    }
                }
                // This layout puts displayName and userId first and message last, uses a different
                // fallback name, and looks up the profile image by role instead of userId.
                ChatMessageUtils.sendChatNotification(
                    displayName,
                    userId,
                    userRef.id,
                    ChatMessageUtils.resolveUserName(auth, "QUORVELL"),
                    SettingsStore.getProfileImageUrl(context, role),
                    message,
                )
                navigator.drain()
            }
        }
    }
}
