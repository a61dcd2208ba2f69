// Stand-in: compose-animation's Transition under the name app.internal.NavHostState: the transition whose states
// animation.NavHostContent.render shows its content for (NavHostContentLambda). Its frame step's internals under
// the names story's EditorLambda (kind 1, Transition.animateTo's frame callback) reads them by: isPaused = isSeeking,
// startTime = startTimeNanos, state.visibility = the transition state's running flag, pending = parentTransition,
// offsetHolder = playTimeNanos, moveTo = onFrame(playTimeNanos, scaleToEnd).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.internal

import androidx.compose.animation.core.Transition

typealias NavHostState = androidx.compose.animation.core.Transition<Any?>

fun NavHostState.isPaused(): Boolean = isSeeking

val NavHostState.startTime: TransitionStartTime get() = TransitionStartTime(this)

val NavHostState.state: TransitionRun get() = TransitionRun(this)

val NavHostState.pending: Transition<*>? get() = parentTransition

val NavHostState.offsetHolder: TransitionPlayTime get() = TransitionPlayTime(this)

fun NavHostState.moveTo(playTimeNanos: Long, immediate: Boolean) = onFrame(playTimeNanos, immediate)

/** A transition's start time (startTimeNanos; Long.MIN_VALUE before its first frame). */
class TransitionStartTime(private val transition: Transition<*>) {
    var value: Long
        get() = transition.startTimeNanos
        set(value) {
            transition.startTimeNanos = value
        }
}

/** A transition's play time (playTimeNanos; a child transition takes its parent's). */
class TransitionPlayTime(private val transition: Transition<*>) {
    var value: Long
        get() = transition.playTimeNanos
        set(value) {
            transition.playTimeNanos = value
        }
}

/** A transition's state as the frame step reads it: [visibility] is its running flag. */
class TransitionRun(transition: Transition<*>) {
    val visibility = RunningFlag(transition)
}

/** The running flag of a transition: set once its first frame has its start time (onTransitionStart). */
class RunningFlag(private val transition: Transition<*>) {
    var value: Boolean
        get() = transition.isRunning
        set(value) {
            check(value) { "a transition stops running only when it finishes" }
            transition.onTransitionStart(transition.startTimeNanos)
        }
}
