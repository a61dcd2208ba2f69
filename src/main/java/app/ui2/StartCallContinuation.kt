/*
 * Runs one of three no-argument bodies picked by index, reading the captured paddingModifier as a
 * different type in each: a holder of a flow to signal, a mode state to advance, or a user id to
 * look up.
 */
@file:Suppress("EXPOSED_PARAMETER_TYPE")

package app.ui2

import app.chat.UserListStore
import app.screens.ModeActions
import app.screens.ModeState
import m2.j

/**
 * Several no-argument lambda bodies grouped in one class; [index] selects the body.
 */
class StartCallContinuation(
    val paddingModifier: Any?,
    val flat: Boolean,
    val index: Int
) : Function0<Any?> {

    /**
     * Swaps the argument order and fixes index to 0.
     */
    constructor(flat: Boolean, paddingModifier: m2.r_2) : this(paddingModifier, flat, 0)

    override fun invoke(): Any? {
        when (index) {
            0 -> {
                // Nothing is emitted unless flat is true and j() returns a flow; tryEmit does not
                // suspend and can drop the signal.
                if (flat) {
                    val sharedFlow = (paddingModifier as m2.b_2).j()
                    if (sharedFlow != null) {
                        sharedFlow.tryEmit(Unit)
                    }
                }
                return Unit
            }
            1 -> {
                val viewState = paddingModifier as ModeState
                val mode = viewState.mode
                val current = mode.g()
                // Cycles the mode 0 -> 1 -> 2 -> 0.
                val next: Int
                if (current != 0) {
                    next = if (current == 2) 0 else 2
                } else {
                    next = 1
                }
                mode.h(next)
                if (flat) {
                    ModeActions.onModeChanged(viewState)
                }
                return Unit
            }
            else -> {
                val uid = paddingModifier as String
                // The key is prefixed by role: uid "42" checks "admin:42" when flat is true and
                // "user:42" otherwise.
                return x2.j_2.s(UserListStore.loadingUids.contains((if (flat) "admin" else "user") + ":" + uid))
            }
        }
    }
}
