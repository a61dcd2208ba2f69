/*
 * Renders the "Saved Messages" row as lazy-list item content. invoke casts the untyped scope and
 * composer and passes them to the Content extension. Content remembers a ConditionalCallback2 and,
 * unless the list is empty, a ChatLaunchAction, then passes both into AppActions.ConversationRow
 * with fixed title and subtitle text.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import x2.ComposeBridge
import x2.c1_2 as MutableState
import androidx.compose.runtime.remember
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope

/**
 * Each constructor field is a value captured for Content; the MutableState fields are handed on to
 * ConditionalCallback2 or ChatLaunchAction without being read here.
 */
class SavedMessagesItem(
    private val isEmpty: Boolean,
    private val draft: MutableState<Set<String?>>,
    private val onOpenChat: (Any?) -> Unit,
    private val onBack: () -> Unit,
    private val scope: CoroutineScope,
    private val isPremium: Boolean,
    private val unread: MutableState<Any?>,
    private val isOnline: MutableState<Any?>,
    private val isLoading: MutableState<Any?>,
    private val context: Context,
    private val userId: String,
    private val firestore: FirebaseFirestore,
    private val count: MutableState<Any?>,
    private val repository: HomeChatThread
) : Function3<Any?, Any?, Any?, Unit> {
    /** The lazy list's item content (ArchivedChatsListContent's "saved-messages-row"): scope, composer, `$changed`. */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) =
        ComposeBridge.call(composer as x2.s_2, changed as Int) { (scope as v1.c_2).Content() }

    @Composable
    fun v1.c_2.Content() {
        // The callback is keyed on the four values it captures, so it keeps the same instance
        // across recompositions while those values are unchanged.
        val function = remember(isEmpty, draft, onOpenChat, onBack) {
            ConditionalCallback2(isEmpty, onBack, onOpenChat, draft, 1)
        }
        // An empty list gets no open action (ChatLaunchAction) and passes null; otherwise the action is rebuilt
        // only when one of its ten inputs changes.
        val function2 = if (isEmpty) null else remember(scope, isPremium, unread, isOnline, isLoading, context, userId, firestore, count, repository) {
            ChatLaunchAction(repository, scope, userId, firestore, isPremium, unread, isOnline, isLoading, context, count)
        }
        // The unchecked cast treats the remembered ConditionalCallback2 as a no-argument callback;
        // "Saved Messages" is passed both as the first argument and as the fifth.
        @Suppress("UNCHECKED_CAST")
        AppActions.ConversationRow("Saved Messages", "Your personal cloud", "", null, "Saved Messages", false, 0, false, 0L, false, false, d0.c_2.n(), null, function as () -> Unit, null, function2, currentComposer, 0, 0, 0)
        t1.d_2.f(t1.d2_2.f(l3.o_2.a, 6))
    }

}
