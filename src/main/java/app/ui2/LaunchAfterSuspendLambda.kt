/*
 * Handles a press by launching a press-interaction job at the pressed position. It then suspends
 * until the release result is known, and launches a release job that carries that result. Both
 * jobs run in the given scope.
 */
package app.ui2

import app.coroutines.CoroutineState
import app.coroutines.CoroutineStateImpl
import app.geometry.PackedPoint
import app.interaction.InteractionTracker
import app.press.ReleaseInteractionLambda
import bare.SnapshotValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LaunchAfterSuspendLambda(
    private val scope: CoroutineScope,
    private val textLayout: SnapshotValue,
    private val onValueChange: InteractionTracker
) : suspend (CoroutineState, PackedPoint) -> Unit {

    override suspend fun invoke(coroutineState: CoroutineState, position: PackedPoint) {
        // launch does not suspend here, so the press job is scheduled before the wait begins.
        scope.launch(block = PressInteractionLambda(textLayout, position, onValueChange, null, 0))
        // The second job starts only after the suspending wait has produced its result.
        val released = (coroutineState as CoroutineStateImpl).tryAwaitRelease()
        scope.launch(block = ReleaseInteractionLambda(textLayout, released, onValueChange, null))
    }
}
