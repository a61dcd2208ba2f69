package app.coroutines

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.isCtrlPressed
import app.diskcache.OpaqueHolder
import app.dispatch.FlightScope
import app.flight.FlightSnapshot
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

// The pointer scope's awaitPointerEvent in its compiled form (scope, pass, continuation).
@Suppress("UNCHECKED_CAST")
private val awaitEvent = AwaitPointerEventScope::awaitPointerEvent as
    (AwaitPointerEventScope, PointerEventPass, Continuation<Any?>) -> Any?

/**
 * Waits for the next pointer event and returns its ctrl + mouse-wheel scroll as an Offset scaled by [source]
 * (the scroll config), consuming the event's changes; null when the event is no ctrl scroll or scrolls by
 * nothing. Written in the compiled form that WaitForUpContinuation resumes.
 */
fun waitForUp(target: FlightScope?, source: OpaqueHolder?, completion: Continuation<Any?>): Any? {
    val continuation = if (completion is WaitForUpContinuation && completion.labelState and Int.MIN_VALUE != 0) {
        completion.also { it.labelState -= Int.MIN_VALUE }
    } else {
        WaitForUpContinuation(completion)
    }
    val event: PointerEvent = when (continuation.labelState) {
        0 -> {
            continuation.target = target
            continuation.source = source
            continuation.labelState = 1
            val result = awaitEvent(target!!, PointerEventPass.Main, continuation)
            if (result === COROUTINE_SUSPENDED) return result
            result as PointerEvent
        }
        1 -> (continuation.result as Result<*>).getOrThrow() as PointerEvent
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    val scope = continuation.target!!
    if (!event.keyboardModifiers.isCtrlPressed || event.type != PointerEventType.Scroll) return null
    val scroll = Offset(continuation.source!!.computeScrollScale(scope, FlightSnapshot(event)))
    if (scroll == Offset.Zero) return null
    event.changes.forEach { it.consume() }
    return scroll
}

/**
 * Waits until a pointer event is a ctrl + mouse-wheel scroll (see [waitForUp]) and returns its scaled Offset.
 * Written in the compiled form that WaitForDownContinuation resumes.
 */
fun waitForDown(owner: FlightScope?, source: OpaqueHolder?, completion: Continuation<Any?>): Any? {
    val continuation = if (completion is WaitForDownContinuation && completion.labelState and Int.MIN_VALUE != 0) {
        completion.also { it.labelState -= Int.MIN_VALUE }
    } else {
        WaitForDownContinuation(completion)
    }
    when (continuation.labelState) {
        0 -> {
            continuation.owner = owner
            continuation.source = source
        }
        1 -> (continuation.result as Result<*>).getOrThrow()?.let { return it }
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    while (true) {
        continuation.labelState = 1
        val result = waitForUp(continuation.owner, continuation.source, continuation)
        if (result === COROUTINE_SUSPENDED || result != null) return result
    }
}
