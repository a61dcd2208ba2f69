/*
 * After non-blank text is given, this loop sets stalled to true once timing conditions hold. Each
 * pass reads a nanosecond frame time through x2.z0_2 and compares it with the previous one. Gaps
 * of 40 ms or less grow a streak, and a longer gap resets it to zero. The result depends on the
 * time elapsed since start and applies only while enabled is true.
 */
package app.chat

import android.os.SystemClock
import androidx.compose.runtime.MutableState
import kotlin.coroutines.coroutineContext
import kotlin.text.isBlank

private class StallMonitor(
    private val text: String,
    private val enabled: MutableState<Boolean>,
    private val stalled: MutableState<Boolean>
) {
    suspend fun monitor() {
        // The flag is reset first, so a new text never inherits an earlier true; for blank text
        // the method returns with stalled left false.
        stalled.value = false
        if (text.isBlank()) {
            return
        }
        val startedAt = SystemClock.uptimeMillis()
        var lastProgressNanos = x2.z0_2.a(coroutineContext).n { frameTimeNanos: Long -> frameTimeNanos }
        var repeatedNoProgressChecks = 0
        while (true) {
            val progressNanos = x2.z0_2.a(coroutineContext).n { frameTimeNanos: Long -> frameTimeNanos }
            // Frames at most 40 ms apart extend the streak; a longer gap resets it.
            if (progressNanos - lastProgressNanos <= 40_000_000L) {
                repeatedNoProgressChecks++
            } else {
                repeatedNoProgressChecks = 0
            }
            lastProgressNanos = progressNanos
            val elapsedMillis = SystemClock.uptimeMillis() - startedAt
            // Example: at 750 ms, after three gaps of 16 ms each, the streak is 3, so stalled
            // becomes true if enabled is true.
            val repeatedNoProgress = elapsedMillis >= 700L && repeatedNoProgressChecks >= 3 && enabled.value
            // At 1200 ms stalled is set whatever the streak is. While enabled is false, neither
            // condition can hold and the loop keeps running.
            val overallTimeout = elapsedMillis >= 1_200L && enabled.value
            if (repeatedNoProgress || overallTimeout) {
                stalled.value = true
                return
            }
        }
    }

}
