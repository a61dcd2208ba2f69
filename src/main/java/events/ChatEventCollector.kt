package events

import app.chat.ChatViewModel2
import app.session.ChatSession
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * The open chat's collector of services.AppEvents.chatEvents (ChatTaskLambda kind 5), with the chat's session, view
 * model, scope, a state, the database and the navigation controller. No file shows an event's shape or what the chat
 * does with one, so an event reaching it throws.
 */
class ChatEventCollector(
    private val session: ChatSession,
    private val viewModel: ChatViewModel2,
    private val scope: CoroutineScope,
    private val state: x2.c1_2<*>,
    private val firestore: FirebaseFirestore,
    private val navController: m9.h0_2,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw UnsupportedOperationException("chat event $value")
    }
}
