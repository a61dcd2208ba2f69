package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import app.media.CallStateHolder
import textfield.ComposeBlockLambda
import x2.ComposeBridge
import x2.MutableStateJoin
import app.chat.AdminChatsList
import androidx.navigation.NavHostController
import app.chat.ChatMessageUtils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * The route talk_to_admin?threadId=<uid>: the one-to-one thread with the user named by threadId, as a
 * chat push or a chat row opens it (TalkToAdminCollector, ChatActionLambda); without a thread, or
 * with the signed-in user's own uid, it is the thread with the support account, as the first
 * commit's talk-to-admin body (FirestoreContent's mode 0) falls back to. Back leaves it. [onItemClick]
 * and [adminState] are NavGraphSetup's, which the thread does not use yet.
 */
@Composable
fun TalkToAdminScreen(navController: NavHostController, onItemClick: (Any?) -> Unit, adminState: Any?) {
    val threadId = remember(navController.currentBackStackEntry) { navController.currentBackStackEntry?.arguments?.getString("threadId") }
    TalkToAdminThread(threadId) { navController.popBackStack() }
}

/**
 * The thread talk_to_admin?threadId= shows (also ComposeContentLambda2 kind 3); [onBack] leaves it. The support
 * account itself, without another user's thread, gets its admin_chats list (ChatListContent2's effect); a row opens that
 * user's thread.
 */
@Composable
fun TalkToAdminThread(threadId: String?, onBack: () -> Unit) {
    val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
    var openThread by remember { mutableStateOf(threadId) }
    if (uid == SUPPORT_UID && (openThread.isNullOrBlank() || openThread == uid)) {
        AdminChatsList(uid) { openThread = it }
        return
    }
    if (openThread != threadId) {
        BackHandler { openThread = threadId }
        ChatMessageUtils.chatScreen(
            FirebaseFirestore.getInstance(), uid, openThread!!, null, 0L, {}, { openThread = threadId }, {}, {},
            currentComposer, 0,
        )
        return
    }
    val peer = threadId?.trim()?.takeIf { it.isNotBlank() && it != uid } ?: SUPPORT_UID
    // The first commit's thread body (textfield.ComposeBlockLambda case 3) with the open chat request as it stands: a
    // request for this thread opens it at its message and is cleared once the thread is open (StateUpdater kind 21).
    val openRequest by CallStateHolder.openChatRequest.collectAsState()
    val request = remember { MutableStateJoin<Any?>(null) }.also { it.value = openRequest }
    val selecting = remember { MutableStateJoin<Any?>(false) }
    val thread = remember(peer) { ComposeBlockLambda(3, peer, selecting, { _: Any? -> }, request) }
    ComposeBridge.Lowered { c, changed -> thread.invoke(onBack, c, changed) }
}

/** The support account FirestoreContent's talk-to-admin body opens when no other user is named. */
private const val SUPPORT_UID = "kCJ5b85zeFNIv3cvZFgB3YfpR5c2"
