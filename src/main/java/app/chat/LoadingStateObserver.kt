/*
 * Copies the Boolean from the received q3.z_2 into loadingState and, only when it is true,
 * launches a new DelayedCallCoroutine for controller on scope.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LoadingStateObserver(
    val loadingState: x2.c1_2<in Boolean>,
    val scope: CoroutineScope,
    val controller: a2.d_2,
    val mode: Int
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        val state = o as q3.y_2
        val focusState = state as q3.z_2
        loadingState.value = focusState.a()
        if (focusState.a()) {
            // Mode 0 passes 1 as the coroutine's last argument; any other mode passes 0.
            val delayedTask = if (mode == 0) {
                DelayedCallCoroutine(controller, null, 1)
            } else {
                DelayedCallCoroutine(controller, null, 0)
            }
            scope.launch(block = delayedTask as (suspend CoroutineScope.() -> Unit))
        }
        return Unit
    }
}
