/*
 * Turns gesture events into progress values: each event sets a direction sign and a position
 * clamped to 0.08..0.92 of swipeDistance, and, once the gesture counts as started, marks it
 * triggered and passes its input clamped to 0..1, but at least 0.06, to progressState.
 */
package app.chat

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlinx.coroutines.flow.FlowCollector
import d.b
import d.c
import d.d
import bare.X2 as x2

class GestureProgressCollector(
    val swipeDistance: Float,
    val isActive: Ref.BooleanRef,
    val startTime: Long,
    val progressState: l1.c_2,
    val direction: x2.h1_2,
    val progress: x2.h1_2,
    val isTriggered: x2.c1_2
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val event = value as d.a_2
        val edge = event.d
        var flag = true
        val sign = if (edge == 1) -1.0f else 1.0f
        swipeThreshold
        this.direction.h(sign)
        val distance = this.swipeDistance
        if (distance > 0.0f) {
            // Example: with a distance of 100, a position of 5 becomes 0.08, 50 stays 0.5 and 99
            // becomes 0.92.
            val linearProgress = (event.b / distance).coerceIn(0.08f, 0.92f)
            this.progress.h(linearProgress)
        }
        val input = event.c.coerceIn(0.0f, 1.0f)
        // Ignore the first events of a gesture until it has lasted long enough
        if (!isActive.element && SystemClock.uptimeMillis() - this.startTime < 110L) {
            flag = false
        }
        // Once this is true, later events skip the time check, so the 110 ms gate only delays the
        // start of a gesture.
        isActive.element = flag
        if (flag) {
            this.isTriggered.value = true
            this.progressState.e(max(input, 0.06f))
        }
    }
}
