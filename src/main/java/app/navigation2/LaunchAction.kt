/*
 * Two no-argument callbacks that start a coroutine in the given scope and return at once;
 * LaunchAction hands its captures to o0_2, while LaunchAction2 runs AppTaskContinuation.
 */
package app.navigation2

import android.content.Context
import androidx.lifecycle.o0_2
import app.story.AppTaskContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.state2.c1_2

class LaunchAction(
    val scope: CoroutineScope,
    val text: String,
    val context: Context,
    val isSelected: c1_2<Boolean>,
    val adminState: c1_2<*>
) : () -> Unit  {
    override fun invoke() {
        scope.launch(block = o0_2(text, context, isSelected, adminState, null, 11)) // call suspend tasks
    }
}


class LaunchAction2(
    val scope: CoroutineScope,
    val isSelected: c1_2<Boolean>,
    val text: String,
    val context: Context,
    val adminState: c1_2<*>
) : () -> Unit  {
    override fun invoke() {
        // The selection is cleared on the calling thread before the coroutine is launched, so it
        // does not wait for the task.
        isSelected.value = false
        scope.launch(block = AppTaskContinuation(context, text, adminState) as suspend CoroutineScope.() -> Unit) // call suspend tasks
    }
}
