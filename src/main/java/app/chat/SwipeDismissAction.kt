/*
 * Finishes a swipe. Past the threshold it dismisses once; otherwise it launches a BackgroundTasks
 * job on the offset state.
 */
package app.chat

import app.story.BackgroundTasks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.state2.c1_2
import app.state2.h1_2
import app.state2.i1_2

class SwipeDismissAction(
    val threshold: Float,
    val scope: CoroutineScope,
    val triggered: c1_2<Boolean>,
    val offsetState: h1_2,
    val dismissDistance: Float,
    val onDismiss: () -> Unit,
    val swipeState: i1_2
) : () -> Unit {
    override fun invoke() {
        if (triggered.value) return
        // With threshold 100, an offset of -120 dismisses and -80 does not. The triggered flag
        // keeps later calls from launching a second dismissal.
        if (offsetState.g() <= -threshold) {
            triggered.value = true
            scope.launch { ScrollToEdgeAction(dismissDistance, onDismiss, offsetState, swipeState).run() }
        } else {
            scope.launch(block = BackgroundTasks(offsetState, null, 21))
        }
    }
}
