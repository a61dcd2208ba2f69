package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.session.ChatSession
import app.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// The steps ConversationSyncLambda's modes run on the chat screen's list (ChatViewModel is the list's state).

/** Whether mode 0 may run without being forced: the gate state holds true. */
fun canScheduleSuggestions(gate: State<Any>): Boolean = gate.value == true

/** Whether mode 1 may run without being forced: the gate state holds true. */
fun canStartTypingJob(gate: State<Any>): Boolean = gate.value == true

/** Mode 0's step: the pending flags are cleared and the list goes to its newest item ([animate]: scrolled to it). */
fun scheduleSuggestions(
    isInitial: Boolean, scope: CoroutineScope, pendingScrollToEnd: MutableState<Boolean>, nextPageLoading: MutableState<Boolean>,
    prependStabilizing: MutableState<Boolean>, prependCompensationSuppressed: MutableState<Boolean>,
    pendingFlow: MutableState<Boolean>, prependPreAnchor: MutableState<Boolean>, list: ChatViewModel,
    animate: Boolean, isForced: Boolean, toEnd: Boolean,
) = toNewest(scope, pendingScrollToEnd, pendingFlow, list, animate)

/** Mode 1's step, as mode 0's. */
fun startTypingJob(
    isInitial: Boolean, scope: CoroutineScope, pendingScrollToEnd: MutableState<Boolean>, nextPageLoading: MutableState<Boolean>,
    prependStabilizing: MutableState<Boolean>, prependCompensationSuppressed: MutableState<Boolean>,
    pendingFlow: MutableState<Boolean>, prependPreAnchor: MutableState<Boolean>, list: ChatViewModel,
    animate: Boolean, isForced: Boolean, toEnd: Boolean,
) = toNewest(scope, pendingScrollToEnd, pendingFlow, list, animate)

private fun toNewest(
    scope: CoroutineScope, pendingScrollToEnd: MutableState<Boolean>, pendingFlow: MutableState<Boolean>,
    list: ChatViewModel, animate: Boolean,
) {
    pendingScrollToEnd.value = false
    pendingFlow.value = false
    scope.launch { if (animate) list.real.animateScrollToItem(0) else list.real.scrollToItem(0) }
}

/** Mode 2's block: each time the screen is resumed, [onResumed] runs. */
class ResumedConversationSyncLambda(
    private val chatSession: ChatSession,
    private val onResumed: () -> Unit,
    private val lifecycleOwner: LifecycleOwner,
    private val pendingEmojiStickerFlow: MutableState<Boolean>,
    private val messageSuggestionState: MutableState<List<Any>>,
    private val pendingSendScrollToEndOnImeExpandState: MutableState<Boolean>,
    private val nextPageLoadingState: MutableState<Boolean>,
    private val prependStabilizingState: MutableState<Boolean>,
    private val prependCompensationSuppressedState: MutableState<Boolean>,
    private val prependPreAnchorIndexState: MutableState<Boolean>,
    private val isInitial: Boolean,
    private val isForced: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = onResumed()
}
