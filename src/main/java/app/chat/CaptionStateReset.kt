/*
 * Runs a one-shot coroutine body that recomputes two derived flags from caption-related states,
 * then resets several others to fixed values. create rebuilds the object with the same captured
 * states and a new completion. invoke runs invokeSuspend on that copy straight away. The body has
 * no suspension points, so it finishes within one call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE")

package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class CaptionStateReset(
    val timeoutMillis: Long,
    val text: String?,
    val enabledState: x2.c1_2<Any?>,
    val blankState: x2.c1_2<Any?>,
    val itemsState: x2.c1_2<Any?>,
    val listProvider: x2.d3_2<*>,
    val hasCaptionState: x2.c1_2<Any?>,
    val isEditingState: x2.c1_2<Any?>,
    val captionVisibleState: x2.c1_2<Any?>,
    val alphaState: x2.c1_2<Any?>,
    val captionState: x2.c1_2<Any?>,
    val pendingState: x2.c1_2<Any?>,
    val focusState: x2.c1_2<Any?>,
    val errorState: x2.c1_2<Any?>,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Copies every captured value unchanged. Only the completion differs, so each run gets its own
     * continuation.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return CaptionStateReset(
            timeoutMillis,
            text,
            enabledState,
            blankState,
            itemsState,
            listProvider,
            hasCaptionState,
            isEditingState,
            captionVisibleState,
            alphaState,
            captionState,
            pendingState,
            focusState,
            errorState,
            completion as Continuation<Any?>
        ) as Continuation<Unit>
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        // The casts need a CoroutineScope and a Continuation as arguments. Any other type throws
        // ClassCastException before the body runs.
        return (create(o as CoroutineScope, o1 as Continuation<*>) as CaptionStateReset)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Rethrows if the coroutine was resumed with a failure, so none of the states below change
        // in that case.
        result.getOrThrow()
        // && binds tighter than ||. If enabledState is true the result is true. Otherwise both a
        // nonzero timeout and non-blank text are needed: timeout 0 with text "hi" gives false.
        blankState.value =
            (enabledState.value as Boolean) || timeoutMillis != 0L && !text.isNullOrBlank()
        val hasInsights = (itemsState.value as List<*>).isNotEmpty()
        val isGenerating = ChatUtils2.isGenerating(listProvider)
        val hasCaptionToShow = (hasCaptionState.value as Boolean) && !(isEditingState.value as Boolean)
        // hide is true only when there are no items, nothing is generating, and there is no
        // caption to show. A caption counts as shown only when one exists and editing is off.
        val hide = !(hasInsights || isGenerating || hasCaptionToShow)
        ChatUtils2.updateCaptionVisibility(captionVisibleState, hide)
        // From here the states are set to fixed values whatever they held before. These are alpha
        // 0.18, no caption, a pending count of 0, no focus and the error flag cleared.
        alphaState.value = 0.18f
        captionState.value = null
        ChatUtils2.setPendingCount(pendingState, 0)
        focusState.value = null
        ChatUtils2.setErrorFlag(errorState, false)
        return Unit
    }
}
