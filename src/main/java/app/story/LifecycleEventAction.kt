/*
 * Acts as a lifecycle observer whose behaviour is chosen by caseIndex, with owner and state cast
 * back to that case's types on every event.
 */
package app.story

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.observing.CallbackDispatcher
import app.observing.ObservedCallback
import app.state2.StateHolder

/**
 * Case 0 stores whether [owner] is at least resumed; other cases forward
 * the event to [ObservedCallback.onOwnerEvent].
 */
class LifecycleEventAction(
    val caseIndex: Int,
    val owner: Any?,
    val state: Any?,
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (caseIndex) {
            // The value comes from owner's current state, not from the event received. It is true
            // only in RESUMED and false in STARTED, CREATED or any lower state.
            0 -> (state as StateHolder<Boolean>).value =
                (owner as LifecycleOwner).lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
            else -> ObservedCallback.onOwnerEvent(owner as CallbackDispatcher, state as ObservedCallback, source, event)
        }
    }
}
