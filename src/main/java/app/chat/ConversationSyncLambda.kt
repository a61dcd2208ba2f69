/*
 * Packs captured chat-screen state into one suspend body and picks its work by mode. Modes 0 and 1
 * check the pending sticker flag, the suggestion list, isForced and a readiness check, then wait
 * one frame and call scheduleSuggestions or startTypingJob. Any other mode hands a
 * ResumedConversationSyncLambda to repeatOnLifecycle. The two public constructors fill separate
 * fields: the first sets the launch scope, view model and sticker state, and the second sets the
 * session, callback and lifecycle owner. The !! reads in each branch rely on that split. The
 * MutableState objects are passed through as they are, so each callee gets the same state objects
 * the caller holds.
 */
package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.withFrameNanos
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.session.ChatSession
import app.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine body shared by the chat screen's effects; [mode] selects which one runs.
 */
class ConversationSyncLambda private constructor(
    private val mode: Int,
    private val launchScope: CoroutineScope?,
    private val chatViewModel: ChatViewModel?,
    private val chatSession: ChatSession?,
    private val onResumed: (() -> Unit)?,
    private val lifecycleOwner: LifecycleOwner?,
    private val pendingEmojiStickerFlow: MutableState<Boolean>,
    private val messageSuggestionState: MutableState<List<Any>>,
    private val pendingSendScrollToEndOnImeExpandState: MutableState<Boolean>,
    private val nextPageLoadingState: MutableState<Boolean>,
    private val prependStabilizingState: MutableState<Boolean>,
    private val prependCompensationSuppressedState: MutableState<Boolean>,
    private val prependPreAnchorIndexState: MutableState<Boolean>,
    private val messageStickerSuggestionState: State<Any>?,
    private val isInitial: Boolean,
    private val isForced: Boolean
) : suspend (CoroutineScope) -> Unit {

    /**
     * Builds an instance for mode 0 or 1: the scope, view model and sticker state are required,
     * while the session, callback and owner stay null. A mode other than 0 or 1 would reach the
     * else branch of invoke, whose lifecycleOwner!! needs the other constructor.
     */
    constructor(
        mode: Int,
        scope: CoroutineScope,
        chatViewModel: ChatViewModel,
        pendingEmojiStickerFlow: MutableState<Boolean>,
        messageSuggestionState: MutableState<List<Any>>,
        pendingSendScrollToEndOnImeExpandState: MutableState<Boolean>,
        nextPageLoadingState: MutableState<Boolean>,
        prependStabilizingState: MutableState<Boolean>,
        prependCompensationSuppressedState: MutableState<Boolean>,
        prependPreAnchorIndexState: MutableState<Boolean>,
        messageStickerSuggestionState: State<Any>,
        isInitial: Boolean,
        isForced: Boolean
    ) : this(
        mode,
        scope,
        chatViewModel,
        null,
        null,
        null,
        pendingEmojiStickerFlow,
        messageSuggestionState,
        pendingSendScrollToEndOnImeExpandState,
        nextPageLoadingState,
        prependStabilizingState,
        prependCompensationSuppressedState,
        prependPreAnchorIndexState,
        messageStickerSuggestionState,
        isInitial,
        isForced
    )

    /**
     * Fixes mode at 2 and leaves the launch scope, view model and sticker state null; the else
     * branch of invoke never reads those three fields.
     */
    constructor(
        chatSession: ChatSession,
        onResumed: () -> Unit,
        lifecycleOwner: LifecycleOwner,
        pendingEmojiStickerFlow: MutableState<Boolean>,
        messageSuggestionState: MutableState<List<Any>>,
        pendingSendScrollToEndOnImeExpandState: MutableState<Boolean>,
        nextPageLoadingState: MutableState<Boolean>,
        prependStabilizingState: MutableState<Boolean>,
        prependCompensationSuppressedState: MutableState<Boolean>,
        prependPreAnchorIndexState: MutableState<Boolean>,
        isInitial: Boolean,
        isForced: Boolean
    ) : this(
        2,
        null,
        null,
        chatSession,
        onResumed,
        lifecycleOwner,
        pendingEmojiStickerFlow,
        messageSuggestionState,
        pendingSendScrollToEndOnImeExpandState,
        nextPageLoadingState,
        prependStabilizingState,
        prependCompensationSuppressedState,
        prependPreAnchorIndexState,
        null,
        isInitial,
        isForced
    )

    /**
     * The scope argument goes unused; the callees are given launchScope from the first constructor
     * instead.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // mode never changes after construction, so every call to invoke on one instance takes the
        // same branch.
        when (mode) {
            0 -> {
                // An initial run does nothing in modes 0 and 1.
                if (isInitial) {
                    return
                }
                // Because && binds tighter than ||, this reads as !pending || (nonEmpty && !forced
                // && !ready). Short-circuiting means the readiness check runs only when the flag
                // is set and suggestions exist. Example: flag true, list non-empty, isForced
                // false, check false takes this branch, and the inner test then fails because the
                // flag is set, so nothing is scheduled.
                if (!pendingEmojiStickerFlow.value || messageSuggestionState.value.isNotEmpty() && !isForced && !canScheduleSuggestions(messageStickerSuggestionState!!)) {
                    // This test passes only with the flag cleared. Scheduling then needs
                    // suggestions to exist and either isForced or a passing readiness check, and
                    // the tenth argument is always false.
                    if (!pendingEmojiStickerFlow.value && messageSuggestionState.value.isNotEmpty() && (isForced || canScheduleSuggestions(messageStickerSuggestionState!!))) {
                        // Let the next frame lay out before acting on the new state.
                        withFrameNanos { }
                        scheduleSuggestions(
                            isInitial,
                            launchScope!!,
                            pendingSendScrollToEndOnImeExpandState,
                            nextPageLoadingState,
                            prependStabilizingState,
                            prependCompensationSuppressedState,
                            pendingEmojiStickerFlow,
                            prependPreAnchorIndexState,
                            chatViewModel!!,
                            false,
                            isForced,
                            true
                        )
                    }
                } else {
                    // Reached with the flag set and either an empty list, isForced true or a
                    // passing check.
                    withFrameNanos { }
                    // Example: with isForced true, the tenth and eleventh arguments are false and
                    // true; with isForced false and the check passing, they are true and false.
                    scheduleSuggestions(
                        isInitial,
                        launchScope!!,
                        pendingSendScrollToEndOnImeExpandState,
                        nextPageLoadingState,
                        prependStabilizingState,
                        prependCompensationSuppressedState,
                        pendingEmojiStickerFlow,
                        prependPreAnchorIndexState,
                        chatViewModel!!,
                        !isForced,
                        isForced,
                        true
                    )
                }
            }
            1 -> {
                if (isInitial) {
                    return
                }
                // Same gating as mode 0, with canStartTypingJob as the readiness check and
                // startTypingJob as the action.
                if (!pendingEmojiStickerFlow.value || messageSuggestionState.value.isNotEmpty() && !isForced && !canStartTypingJob(messageStickerSuggestionState!!)) {
                    if (!pendingEmojiStickerFlow.value && messageSuggestionState.value.isNotEmpty() && (isForced || canStartTypingJob(messageStickerSuggestionState!!))) {
                        // Let the next frame lay out before acting on the new state.
                        withFrameNanos { }
                        startTypingJob(
                            isInitial,
                            launchScope!!,
                            pendingSendScrollToEndOnImeExpandState,
                            nextPageLoadingState,
                            prependStabilizingState,
                            prependCompensationSuppressedState,
                            pendingEmojiStickerFlow,
                            prependPreAnchorIndexState,
                            chatViewModel!!,
                            false,
                            isForced,
                            true
                        )
                    }
                } else {
                    // Flag set and not blocked; as in mode 0, the tenth argument is !isForced.
                    withFrameNanos { }
                    startTypingJob(
                        isInitial,
                        launchScope!!,
                        pendingSendScrollToEndOnImeExpandState,
                        nextPageLoadingState,
                        prependStabilizingState,
                        prependCompensationSuppressedState,
                        pendingEmojiStickerFlow,
                        prependPreAnchorIndexState,
                        chatViewModel!!,
                        !isForced,
                        isForced,
                        true
                    )
                }
            }
            else -> {
                // Non-null only when built through the second constructor.
                val owner = lifecycleOwner!!
                // repeatOnLifecycle starts the block each time the owner reaches RESUMED and
                // cancels it when the owner drops below RESUMED. It suspends until the owner is
                // destroyed, so this coroutine stays alive until then.
                owner.lifecycle.repeatOnLifecycle(
                    Lifecycle.State.RESUMED,
                    ResumedConversationSyncLambda(
                        chatSession!!,
                        onResumed!!,
                        owner,
                        pendingEmojiStickerFlow,
                        messageSuggestionState,
                        pendingSendScrollToEndOnImeExpandState,
                        nextPageLoadingState,
                        prependStabilizingState,
                        prependCompensationSuppressedState,
                        prependPreAnchorIndexState,
                        isInitial,
                        isForced
                    )
                )
            }
        }
    }
}
