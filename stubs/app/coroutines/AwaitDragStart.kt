// Stand-in: foundation's awaitDragOrCancellation(pointerId) under the name app.coroutines' lowered code calls,
// awaitDragStart, in the compiled form that ResumeOffsetContinuation resumes: the scope, the pointer's id as a Long,
// the completion last. A resumed continuation (label's sign bit set) hands back the result it was resumed with.
package app.coroutines

import androidx.compose.foundation.gestures.awaitDragOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import app.dispatch.FlightScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

@Suppress("UNCHECKED_CAST")
fun awaitDragStart(scope: FlightScope?, pointerId: Long, completion: Continuation<Any?>): Any? =
    if (completion is ResumeOffsetContinuation && completion.labelState < 0) (completion.result as Result<Any?>).getOrThrow()
    else suspend { awaitDrag(scope!!, PointerId(pointerId)) }.startCoroutineUninterceptedOrReturn(completion)

/** The real function as a reference: the scope's restriction allows no direct call from this lambda. */
private val awaitDrag: suspend (AwaitPointerEventScope, PointerId) -> PointerInputChange? =
    AwaitPointerEventScope::awaitDragOrCancellation
