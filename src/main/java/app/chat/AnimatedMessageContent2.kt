/*
 * Renders one of two chat screens inside an animated content transition, and the nullable key
 * picks which one. A null key shows the message list. Any other key opens the admin chat with the
 * participant whose uid is that key. Each branch runs inside its own replaceable group. Each
 * caches its callback object in the composer's remembered slot and builds a new one only when a
 * tracked input reports a change or the slot still holds the empty marker.
 */
package app.chat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.coroutines.SwitchLambda
import com.google.firebase.firestore.FirebaseFirestore
import app.state2.j1_2

/**
 * Passed as the content lambda of an animated content block, so invoke is called with the current
 * target key on every recomposition.
 */
class AnimatedMessageContent2(
    private val onDismiss: () -> Unit,
    private val selectedState: MutableState<Any?>,
    private val firestore: FirebaseFirestore,
    private val chatId: String,
    private val timestamp: Long,
    private val onSelect: (String) -> Unit,
    private val enabled: Boolean,
    private val onEdit: (String) -> Unit,
    private val onDelete: (String) -> Unit,
    private val messagesState: MutableState<List<ChatThread>>,
    private val mapState: MutableState<Map<String, String?>>,
    private val listState: j1_2
) : Function4<AnimatedContentScope, String?, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, key: String?, composer: Composer, changed: Int) {
        val empty = Composer.Companion.Empty
        // Null means no participant is selected, so the thread overview is shown instead of a
        // single conversation.
        if (key == null) {
            composer.startReplaceableGroup(-652296356)
            val threads = messagesState.value
            val names = mapState.value
            val selectedChanged = composer.changed(selectedState)
            var onReply = composer.rememberedValue()
            // The reply callback captures selectedState, so a different state object must replace
            // the cached lambda. Otherwise the first composition's lambda would keep writing to
            // the old state.
            if (selectedChanged || onReply == empty) {
                val lambda = SwitchLambda(12, selectedState, listState)
                composer.updateRememberedValue(lambda)
                onReply = lambda
            }
            ChatMessageUtils.MessageList(
                messages = threads,
                statuses = names,
                onDismiss = onDismiss,
                onReplyClick = onReply as Function1<String, Unit>,
                composer = composer,
                start = 0
            )
            composer.endReplaceableGroup()
        } else {
            composer.startReplaceableGroup(-651698552)
            // A mapped name wins. The thread list is searched only when the map has no entry or
            // maps the key to null.
            var participantName: String? = mapState.value[key]
            if (participantName == null) {
                // Fall back to the thread's display name when no name is mapped
                val thread = messagesState.value.firstOrNull { it.userUid == key }
                // A blank display name becomes null rather than an empty label. If no thread has
                // this uid, the name also stays null.
                participantName = thread?.displayName?.takeIf { it.isNotBlank() }
            }
            // The non-short-circuit or makes all three changed() calls run on every pass, so each
            // one records its value in the composer.
            val anyChanged = composer.changed(enabled) or composer.changed(onDismiss) or composer.changed(selectedState)
            var onStoryClick = composer.rememberedValue()
            if (anyChanged || onStoryClick == empty) {
                val runner = ChatActionRunner(enabled, onDismiss, listState, selectedState, 0)
                composer.updateRememberedValue(runner)
                onStoryClick = runner
            }
            // The incoming change flags are masked with 0x70 before being passed on. For example,
            // a changed value of 0x7F arrives as 0x70.
            ChatMessageUtils.AdminChatScreen(
                firestore = firestore,
                participantUid = key,
                participantName = participantName,
                ongoingCallChatId = chatId,
                currentUserUid = timestamp,
                onBack = onSelect,
                onStoryClick = onStoryClick as () -> Unit,
                onMessageRemoved = onEdit,
                onStoryClose = onDelete,
                composer = composer,
                changed = changed and 0x70
            )
            composer.endReplaceableGroup()
        }
    }
}
