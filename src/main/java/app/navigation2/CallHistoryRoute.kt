package app.navigation2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.call.CallManager
import app.chat.showCallHistory
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * Home's call history (CallScreens.showCallHistory): the calls the account made, took and missed. A row's
 * call button calls the peer back, named as their profile names them; the call screen then takes over.
 */
@Composable
fun CallHistoryRoute(onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val users = remember { FirebaseFirestore.getInstance().collection("users") }
    showCallHistory(onBack = onBack, onOpenChat = { peerUid ->
        scope.launch {
            val peer = runCatching { users.document(peerUid).get().await() }.getOrNull()
            CallManager.requestCallPermission(
                peerUid,
                peer?.getString("displayName") ?: peer?.getString("username").orEmpty(),
                peer?.getString("profileImageUrl")?.takeIf { it.isNotBlank() },
                isVideo = false,
            )
        }
    })
}
