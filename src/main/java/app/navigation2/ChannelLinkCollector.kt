/*
 * Handles each open-channel request from a flow while the channel status is Idle, and drops it
 * otherwise. The channel id comes from the request itself, or from a lowercased public slug looked
 * up in the Firestore "public_channel_links" collection. linkState holds the request while it is
 * handled. It and CallStateHolder.pendingRequest are cleared when no id resolves, or after
 * navigation succeeds for a request with no post id. Before switching channel and navigating to
 * "home" then "channel", it polls until the current back-stack entry is RESUMED and checks the
 * Idle status again.
 */
package app.navigation2

import androidx.lifecycle.Lifecycle
import app.backstack.InvestmentHolder
import app.backstack.navigate
import app.channel3.ChannelViewModel
import app.media.CallStateHolder
import app.media.OpenChannelRequest
import app.signin.ChannelStatus
import app.signin.ChannelUiState
import app.state2.MutableState
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.tasks.await

class ChannelLinkCollector(
    private val viewModel: ChannelUiState,
    private val channelSelection: ChannelViewModel,
    private val scope: CoroutineScope,
    private val linkState: MutableState<OpenChannelRequest?>,
    private val firestore: FirebaseFirestore,
    private val navController: InvestmentHolder,
) : FlowCollector<OpenChannelRequest?> {
    private suspend fun resolveLink(a: OpenChannelRequest?) {
        val link = a ?: return
        // A request that arrives while the status is not Idle is dropped before linkState is
        // touched.
        if (viewModel.status.value != ChannelStatus.Idle) {
            return
        }
        linkState.value = link
        // A channelId that is non-blank after trimming wins. For example, a channelId of "  "
        // falls through to the slug lookup.
        val resolvedId: String? = link.channelId?.trim()?.takeIf { id -> id.isNotBlank() } ?: run {
            val slug = link.publicSlug?.trim()?.lowercase()
            if (slug.isNullOrBlank()) {
                null
            } else {
                // A failed read becomes null, and so does a document without a "channelId" string,
                // so both are handled as an unresolved link below.
                runCatching {
                    val snapshot = firestore
                        .collection("public_channel_links")
                        .document(slug)
                        .get()
                        .await()
                    snapshot.getString("channelId")
                }.getOrNull()
            }
        }
        if (resolvedId.isNullOrBlank()) {
            linkState.value = null
            CallStateHolder.pendingRequest.value = null
            return
        }
        // Wait up to 40 polls of 50 ms for the current destination to reach RESUMED.
        val ready = run {
            val maxPolls = 40
            var pollCount = 0
            var isReady = false
            // Once ready, the loop keeps counting without delaying, so the wait is at most 40 × 50
            // ms = 2 s.
            while (pollCount < maxPolls) {
                if (!isReady) {
                    val entry = navController.currentBackStackEntry
                    val state = entry?.lifecycle?.currentState
                    val stateResumed = state == Lifecycle.State.RESUMED
                    isReady = stateResumed
                    if (!stateResumed) {
                        kotlinx.coroutines.delay(50L)
                    }
                }
                pollCount++
            }
            isReady
        }
        // The status is checked again because it can change during the Firestore read and the
        // polling. On this return, linkState keeps the request.
        if (!ready || viewModel.status.value != ChannelStatus.Idle) {
            return
        }
        channelSelection.switchChannel(resolvedId)
        // Exceptions from either navigate call are caught, and the onSuccess branch is then
        // skipped.
        runCatching {
            navController.navigate("home", NavOptionsLambda(22))
            navController.navigate("channel", NavOptionsLambda(23))
        }.onSuccess {
            val postId = link.postId
            // When a post id is present, the request stays in linkState and pendingRequest after
            // navigation.
            if (postId.isNullOrBlank()) {
                linkState.value = null
                CallStateHolder.pendingRequest.value = null
            }
        }
    }

    /**
     * emit suspends until resolveLink returns, so each request is fully handled before the
     * collector receives the next one.
     */
    override suspend fun emit(value: OpenChannelRequest?) {
        resolveLink(value)
    }
}
