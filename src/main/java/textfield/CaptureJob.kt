/*
 * Runs one of three suspend bodies, chosen by caseIndex, against the shared runner and slot, so
 * one class can serve wherever a suspend (CoroutineScope) -> Unit block is expected. Index 0 runs
 * a WorkTask inside coroutineScope, index 1 hands a StatusLambda to CoroutineHelper.runGesture,
 * and any other index wires four slot-bound callbacks into OffsetCoroutines.detectDrags.
 */
package textfield

import app.story.ComposeLambda2
import app.ui2.CallbackRunner
import app.ui2.ComposerSlot
import app.ui2.GestureCallback
import app.coroutines.CoroutineHelper
import app.coroutines.OffsetCoroutines
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import pointer.CoroutineRunner
import app.imageloader.WorkTask

class CaptureJob(
    private val runner: CoroutineRunner,
    private val slot: ComposerSlot,
    // Selects which of the merged suspend bodies runs.
    private val caseIndex: Int
) : suspend (CoroutineScope) -> Unit {

    /**
     * Any index other than 0 or 1, including negative ones, reaches the drag branch, so a new body
     * needs its own branch ahead of else.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val workTask = WorkTask(runner, slot, null, 2)
                coroutineScope(workTask)
            }

            1 -> {
                val statusLambda = StatusLambda(slot, null, 0)
                CoroutineHelper.runGesture(runner, statusLambda)
            }

            else -> {
                // The four callback objects all capture the same slot and differ only in their
                // second constructor argument.
                val callbackA = GestureCallback(slot, 0)
                val callbackB = CallbackRunner(slot, 0)
                val callbackC = CallbackRunner(slot, 1)
                val callbackD = ComposeLambda2(slot, 4)
                OffsetCoroutines.detectDrags(
                    runner,
                    callbackA,
                    callbackB,
                    callbackC,
                    callbackD
                )
            }
        }
    }
}
