package app.chat

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The chat row's swipe end (TransactionRowContent's onDragStopped, a lowered suspend (scope, velocity)): a
 * swipe of at least [threshold] opens the row at [openOffset] and marks it [open]; a shorter one closes it.
 * [dragOffset] is animated to the settled place; [haptic] ticks when the row opens or closes.
 */
class DragStoppedHandler(
    private val openOffset: Float,
    private val haptic: a4.a_2,
    private val threshold: Float,
    private val dragOffset: x2.h1_2,
    @Suppress("unused") private val busy: x2.c1_2<*>,
    private val open: x2.c1_2<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, velocity: Any?, continuation: Any?): Any? {
        val settle: suspend () -> Unit = { settle() }
        @Suppress("UNCHECKED_CAST")
        return settle.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
    }

    private suspend fun settle() {
        val opens = kotlin.math.abs(dragOffset.g()) >= threshold
        @Suppress("UNCHECKED_CAST")
        val state = open as x2.c1_2<Any?>
        if (opens != (state.value == true)) haptic.a(0)
        state.value = opens
        androidx.compose.animation.core.animate(dragOffset.g(), if (opens) openOffset else 0f) { value, _ -> dragOffset.h(value) }
    }
}
