/*
 * Handles one pointer gesture as a suspending input block. It waits for a first event, sets
 * `rotationIndex` from `countState` and feeds that pointer's horizontal position into
 * `AppActions.updateFromPointer`. It then reads each later event pass on the main pass and keeps
 * feeding positions until that pointer is gone or no pointer is pressed.
 */
package app.chat

import f4.a
import f4.b
import f4.c
import f4.d

class ItemTracker(
    private val countState: x2.c1_2<Any?>,
    private val rotationIndex: x2.i1_2,
    private val startOffset: Float,
    private val endOffset: Float,
    private val itemStates: a4.a_2,
    private val progressState: x2.c1_2<Any?>,
) : suspend (f4.r0_2) -> Unit {
    override suspend fun invoke(scope: f4.r0_2) {
        val request = p1.s3_2.c(scope, 2)
        val target = request as f4.x_2
        val count = (countState.value as Number).toInt()
        // The index is reset to the current count before the first update, so that update starts
        // from the latest count.
        rotationIndex.h(count)

        // The position is packed into a `Long`; the float in its upper 32 bits is the value passed
        // on to the update.
        val bits = (target.c shr 32).toInt()
        val targetValue = Float.fromBits(bits)
        AppActions.updateFromPointer(startOffset, endOffset, itemStates, rotationIndex, progressState, targetValue)

        // Follows the pointer that went down until no pointer is pressed any more.
        while (true) {
            val snapshot = scope.b(f4.p_2.Main) as f4.o_2
            val list = snapshot.a
            // Matches by pointer id, so other fingers touching the screen never drive the updates.
            val current = list.firstOrNull { f4.w_2.e(it.a, target.a) }
                ?: break

            if (current.d) {
                val currentBits = (current.c shr 32).toInt()
                val currentValue = Float.fromBits(currentBits)
                AppActions.updateFromPointer(startOffset, endOffset, itemStates, rotationIndex, progressState, currentValue)
                // The change is consumed after it is used, so other handlers see it as already
                // handled.
                current.a()
            }

            val anyActive = list.any { it.d }
            if (!anyActive) break
        }
    }
}
