/*
 * Function0 that, when invoked, launches OpenChatTask in the given coroutine scope with the chosen
 * thread, the user id, the Firestore instance, the admin flag, the context and four state holders,
 * plus null as its last argument.
 */
package app.chat

import android.content.Context
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ChatLaunchAction(
    val chat: HomeChatThread,
    val scope: CoroutineScope,
    val uid: String,
    val firestore: FirebaseFirestore,
    val isAdmin: Boolean,
    val loadingState: x2.c1_2<Any?>,
    val chatsState: x2.c1_2<Any?>,
    val usersState: x2.c1_2<Any?>,
    val context: Context,
    val selectedState: x2.c1_2<Any?>
) : Function0<Unit> {
    /**
     * Returns as soon as the coroutine is launched and does not wait for it.
     */
    override fun invoke() {
        scope.launch(
            block = OpenChatTask(
                chat,
                uid,
                firestore,
                isAdmin,
                loadingState,
                chatsState,
                usersState,
                context,
                selectedState,
                null
            )
        )
    }
}
