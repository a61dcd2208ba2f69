package app.navigation2

import android.content.Context
import android.net.Uri
import app.emoji.SettingsStore
import app.media.CallStateHolder
import app.media.OpenChatRequest
import app.signin.ChannelStatus
import app.signin.ChannelUiState
import androidx.lifecycle.p_2
import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import m9.h0_2
import app.state2.c1_2
import app.state2.j1_2
import androidx.lifecycle.e
import m9.g
import m9.l
import m9.w

/**
 * Handles an open-chat request while the channel is idle. It stores the request in [pendingThread],
 * records its id in [lastSeen] and sets [isMember] to whether the thread is one of the user's archived
 * chats. It then waits until the current back stack entry is resumed and navigates to `home` and on
 * to `talk_to_admin`.
 */
internal class TalkToAdminCollector(
    private val uiState: ChannelUiState,
    private val auth: FirebaseAuth,
    private val appContext: Context,
    private val scope: CoroutineScope,
    private val pendingThread: c1_2<OpenChatRequest?>,
    private val lastSeen: j1_2,
    private val isMember: c1_2<Boolean?>,
    private val navController: h0_2,
    private val pendingNav: c1_2<Any?>,
) : FlowCollector<OpenChatRequest?> {
    override suspend fun emit(value: OpenChatRequest?) {
        // A null request is ignored and leaves all state unchanged.
        val req = value ?: return
        // Requests that arrive while the channel is not idle are dropped without being stored.
        if (uiState.status.value != ChannelStatus.Idle) return
        pendingThread.value = req
        // If any link in this chain is null, uid is empty and isMember ends up false.
        val uid = auth.e()?.b?.a.orEmpty()
        lastSeen.h(req.requestId)
        // Whether the thread is among the user's archived chats.
        isMember.value =
            uid.isNotBlank() &&
                SettingsStore
                    .getArchivedChatIds(appContext, uid)
                    .contains(req.threadId)
        // Check up to 40 times, 50 ms apart, whether the current back stack entry is resumed.
        var resumed = false
        // This gives up after about 2 seconds (40 × 50 ms). The request stays in pendingThread,
        // but no navigation happens.
        for (attempt in 0 until 40) {
            if (resumed) break
            val lifecycleState = navController.g()?.w?.e
            resumed = lifecycleState == p_2.RESUMED
            if (!resumed) delay(50L)
        }
        if (!resumed) return
        // The status is checked again because it can change during the wait.
        if (uiState.status.value != ChannelStatus.Idle) return
        pendingNav.value = null
        // Navigation failures are swallowed, and the request is then not cleared.
        runCatching {
            // Go to home first, then open the thread on top of it.
            navController.l("home") {
                // Keeping home and saving the state of the popped entries lets restoreState bring
                // that state back.
                popUpTo("home") {
                    inclusive = false
                    saveState = true
                }
                restoreState = true
            }
            // The thread id is encoded so characters like '&' or '?' cannot break the route's
            // query.
            navController.l("talk_to_admin?threadId=${Uri.encode(req.threadId)}") {
                launchSingleTop = true
            }
        }.onSuccess {
            // Without a target message the request is finished, so clear it.
            if (req.messageId.isNullOrBlank()) {
                pendingThread.value = null
                CallStateHolder.openChatRequest.value = null
            }
        }
    }
}
