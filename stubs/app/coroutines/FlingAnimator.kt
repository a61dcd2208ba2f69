// Stand-in: foundation's ScrollingLogic under the readable name app.coroutines.FlingAnimator, with its fling
// (doFlingAnimation: the velocity packed as Velocity packs it) in the compiled form (completion last) that
// FlingContinuation resumes; a resumed continuation (label's sign bit set) hands back the result it was resumed
// with.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.coroutines

import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias FlingAnimator = androidx.compose.foundation.gestures.ScrollingLogic

@Suppress("UNCHECKED_CAST")
fun FlingAnimator.fling(velocity: Long, completion: Continuation<Any?>): Any? =
    if (completion is FlingContinuation && completion.labelState < 0) (completion.result as Result<Any?>).getOrThrow()
    else suspend { doFlingAnimation(Velocity(velocity)) }.startCoroutineUninterceptedOrReturn(completion)
