/*
 * Routes lifecycle events to ChatMessageUtils.setTypingWithTimeout, always with the same captured
 * flag, handler, refresher, chat, user, message and document. ON_CREATE passes true. ON_START,
 * ON_RESUME and ON_PAUSE pass false. Every other event, including ON_STOP and ON_DESTROY, is
 * ignored. The BooleanRef and Handler are shared with that helper, so state it keeps between calls
 * persists across events.
 */
package app.chat

import android.os.Handler
import androidx.lifecycle.Lifecycle.Event
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.firebase.firestore.DocumentReference
import kotlin.jvm.internal.Ref

class LifecycleRefreshObserver(
    private val handledRef: Ref.BooleanRef,
    private val handler: Handler,
    private val owner: PeriodicRefresher,
    private val chatId: String,
    private val userId: String,
    private val messageId: String,
    private val document: DocumentReference
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Event) {
        when (event) {
            // Creation is the only event that passes true as the last argument.
            Event.ON_CREATE -> ChatMessageUtils.setTypingWithTimeout(
                handledRef,
                handler,
                owner,
                chatId,
                userId,
                messageId,
                document,
                true
            )

            // Start, resume and pause all make the identical call with false, so repeated events
            // simply repeat the call.
            Event.ON_START,
            Event.ON_RESUME,
            Event.ON_PAUSE -> ChatMessageUtils.setTypingWithTimeout(
                handledRef,
                handler,
                owner,
                chatId,
                userId,
                messageId,
                document,
                false
            )

            else -> Unit
        }
    }
}
