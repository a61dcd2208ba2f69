package app.chat

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope

private class SavedMessagesItem(
    private val isEmpty: Boolean,
    private val draft: MutableState<String>,
    private val onOpenChat: (String) -> Unit,
    private val onBack: () -> Unit,
    private val scope: CoroutineScope,
    private val isPremium: Boolean,
    private val unread: MutableState<Int>,
    private val isOnline: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val context: Context,
    private val userId: String,
    private val firestore: FirebaseFirestore,
    private val count: MutableState<Int>,
    private val repository: HomeChatThread
) {
    @Composable
    fun v1.c_2.Content() {
        // Keyed on the four captured values, so the handler is rebuilt only when one of them
        // changes.
        val function = remember(isEmpty, draft, onOpenChat, onBack) {
            ConditionalCallback2(isEmpty, onBack, onOpenChat, draft, 1)
        }
        // An empty list gets no archive action and passes null; otherwise the action is rebuilt
        // only when one of its ten inputs changes.
        val function2 = if (isEmpty) null else remember(scope, isPremium, unread, isOnline, isLoading, context, userId, firestore, count, repository) {
            ChatArchiveAction(repository, scope, userId, firestore, isPremium, unread, isOnline, isLoading, context, count)
        }
        // The two built callbacks go in as the item's last callback arguments; title and subtitle
        // are fixed.
        PaymentUtils.ChatListItem("Saved Messages", "Your personal cloud", "", null, "Saved Messages", false, 0, false, 0L, false, false, d0.c_2.n(), null, function, null, function2)
        t1.d_2.f(t1.d2_2.f(l3.o_2.a, 6))
    }

}
