/*
 * Packs one of three deferred actions into a single no-argument callback chosen by kind: 0
 * schedules suggestions, 1 starts the typing job, and any other value runs a batch update over
 * chat threads. Each public constructor copies its named arguments into generic slots, and invoke
 * casts those slots back in the same order. The first constructor always sets kind 2; the second
 * passes the caller's kind, which must be 0 or 1, because any other value reaches the batch
 * branch, whose casts expect the first constructor's slot types.
 */
package app.chat

import android.content.Context
import app.state2.MutableState
import app.state2.ReadableState
import app.viewmodel.ChatViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each slot's meaning depends on kind; only the casts in invoke give them types.
 */
class DispatchTask private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val scope: CoroutineScope,
    private val target: MutableState<*>,
    private val sourceState: MutableState<*>,
    private val resultState: MutableState<*>,
    private val first: Any?,
    private val second: ReadableState<*>,
    private val third: Any?,
    private val fourth: Any?
) : () -> Unit {

    /**
     * Batch layout: isFloating goes to flag, chatThreads to target, suggestionHideJob to
     * sourceState, deletedChatThreads to resultState, then fresh, suggestionInteracting, context
     * and uid fill first to fourth.
     */
    constructor(
        fresh: ArrayList<HomeChatThread>,
        scope: CoroutineScope,
        chatThreads: MutableState<Set<String>>,
        isFloating: Boolean,
        suggestionInteracting: ReadableState<Boolean>,
        suggestionHideJob: MutableState<HashMap<String, HomeChatThread>?>,
        context: Context,
        uid: String,
        deletedChatThreads: MutableState<String>
    ) : this(
        kind = 2,
        flag = isFloating,
        scope = scope,
        target = chatThreads,
        sourceState = suggestionHideJob,
        resultState = deletedChatThreads,
        first = fresh,
        second = suggestionInteracting,
        third = context,
        fourth = uid
    )

    /**
     * Suggestion layout: the seven boolean states and the view model fill target through fourth in
     * parameter order, matching the argument order used by both suggestion branches.
     */
    constructor(
        resetSuggestionState: Boolean,
        scope: CoroutineScope,
        messageSuggestions: MutableState<Boolean>,
        lastSuggestionContext: MutableState<Boolean>,
        suggestionLoadJob: MutableState<Boolean>,
        suggestionHideJob: MutableState<Boolean>,
        typingJob: MutableState<Boolean>,
        autoComplete: MutableState<Boolean>,
        suggestionCacheLocal: ChatViewModel,
        kind: Int
    ) : this(
        kind = kind,
        flag = resetSuggestionState,
        scope = scope,
        target = messageSuggestions,
        sourceState = lastSuggestionContext,
        resultState = suggestionLoadJob,
        first = suggestionHideJob,
        second = typingJob,
        third = autoComplete,
        fourth = suggestionCacheLocal
    )

    override fun invoke() {
        when (kind) {
            0 -> scheduleSuggestions(
                flag,
                scope,
                target as MutableState<Boolean>,
                sourceState as MutableState<Boolean>,
                resultState as MutableState<Boolean>,
                first as MutableState<Boolean>,
                second as MutableState<Boolean>,
                third as MutableState<Boolean>,
                fourth as ChatViewModel,
                false,
                // The lowered call's mask 3072 leaves isForced and toEnd to their defaults: not forced, to the end.
                false,
                true
            )
            // Same arguments and trailing flags as kind 0; only the called function differs.
            1 -> startTypingJob(
                flag,
                scope,
                target as MutableState<Boolean>,
                sourceState as MutableState<Boolean>,
                resultState as MutableState<Boolean>,
                first as MutableState<Boolean>,
                second as MutableState<Boolean>,
                third as MutableState<Boolean>,
                fourth as ChatViewModel,
                false,
                // The lowered call's mask 3072 leaves isForced and toEnd to their defaults: not forced, to the end.
                false,
                true
            )
            else -> {
                // Generic casts check only the outer class, so a list holding other element types
                // is not caught here.
                val fresh = first as ArrayList<HomeChatThread>
                val context = third as Context
                val uid = fourth as String
                // An empty batch just clears the selection set and launches nothing.
                if (fresh.isEmpty()) {
                    (target as MutableState<Set<String>>).value = emptySet()
                } else {
                    // True when at least one thread fails the state check.
                    val hasMismatch = fresh.any { thread ->
                        !AppActions.canManageThread(flag, second, thread)
                    }
                    // The mismatch flag and this description are computed synchronously, so they
                    // reflect state at the moment invoke runs, not when the coroutine starts.
                    val missingMedia = AppActions.describeSelection(
                        fresh,
                        StateSetter3(
                            sourceState as MutableState<HashMap<String, HomeChatThread>?>,
                            10
                        ),
                        hasMismatch
                    )
                    // invoke returns at once; the batch update runs later on the given scope, and
                    // its outcome goes to the ChannelBatchUpdater it builds.
                    scope.launch {
                        ChannelBatchUpdater(
                            fresh,
                            missingMedia,
                            hasMismatch,
                            context,
                            uid,
                            flag,
                            target as MutableState<Set<String>>,
                            resultState as MutableState<String>
                        ).run()
                    }
                }
            }
        }
    }
}
