// Stand-in: activity's OnBackPressedDispatcher and OnBackPressedCallback under the readable names
// app.observing.CallbackDispatcher / ObservedCallback; onOwnerEvent is the lifecycle step of activity's own
// LifecycleOnBackPressedCancellable (added on START, cancelled on STOP and DESTROY), which
// app.story.LifecycleEventAction calls.
package app.observing

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

typealias CallbackDispatcher = androidx.activity.OnBackPressedDispatcher

abstract class ObservedCallback(enabled: Boolean) : androidx.activity.OnBackPressedCallback(enabled) {
    companion object {
        @JvmStatic
        fun onOwnerEvent(dispatcher: CallbackDispatcher, callback: ObservedCallback, source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_START -> dispatcher.addCallback(callback)
                // remove() cancels every registration of the callback, as the library's cancellable does.
                Lifecycle.Event.ON_STOP, Lifecycle.Event.ON_DESTROY -> callback.remove()
                else -> Unit
            }
        }
    }
}
