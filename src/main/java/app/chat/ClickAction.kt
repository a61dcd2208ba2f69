/*
 * Dispatches a click by its action code. Codes 0 and 1 launch a delayed task on onDone only when
 * nothing has launched yet and no camera request is pending. Any other code passes the work to
 * AppActions.V2 with a StateAction wrapping launched.
 */
package app.chat

import app.state2.MutableState
import app.lock.DelayedStateTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClickAction(
    val scope: CoroutineScope,
    val launched: MutableState<Boolean>,
    val pendingJob: MutableState<FullscreenCameraRequest?>,
    val busy: MutableState<Boolean>,
    val onDone: MutableState<Any?>,
    val action: Int
) : () -> Unit {

    /**
     * Builds the same action with launched and scope given in swapped order.
     */
    constructor(
        launched: MutableState<Boolean>,
        scope: CoroutineScope,
        pendingJob: MutableState<FullscreenCameraRequest?>,
        busy: MutableState<Boolean>,
        onDone: MutableState<Any?>,
        action: Int
    ) : this(scope, launched, pendingJob, busy, onDone, action)

    override fun invoke() {
        when (action) {
            0 -> {
                // Setting launched first makes later clicks do nothing until launched is cleared;
                // codes 0 and 1 differ only in passing 3 or 8 to the task.
                if (!launched.value && pendingJob.value == null) {
                    launched.value = true
                    busy.value = false
                    scope.launch(block = DelayedStateTask(onDone, null, 3))
                }
            }

            1 -> {
                if (!launched.value && pendingJob.value == null) {
                    launched.value = true
                    busy.value = false
                    scope.launch(block = DelayedStateTask(onDone, null, 8))
                }
            }

            2 -> {
                AppActions.V2(scope, pendingJob, busy, onDone, StateAction(launched, 2))
            }

            else -> {
                AppActions.V2(scope, pendingJob, busy, onDone, StateAction(launched, 3))
            }
        }
    }
}
