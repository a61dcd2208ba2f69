package app.chat

import android.os.SystemClock
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.coroutineContext

/**
 * Clears [jankState] and sets it again once, while [enabledState] holds, either
 * three frames in a row came at most 40 ms apart after 180 ms, or 1.2 s have passed.
 */
class JankMonitorLoop(
    private val enabledState: MutableState<Boolean>,
    private val jankState: MutableState<Boolean>,
) {
    @OptIn(ExperimentalComposeApi::class)
    suspend fun run() {
        jankState.value = false
        val start = SystemClock.uptimeMillis()
        // The first frame only sets the baseline and is not counted.
        var last = coroutineContext.monotonicFrameClock.withFrameNanos(AnimationSpecFunction(3)) as Long
        var smoothStreak = 0
        while (true) {
            val frame = coroutineContext.monotonicFrameClock.withFrameNanos(AnimationSpecFunction(3)) as Long
            val delta = frame - last
            // The limit is 40 ms in nanoseconds. A single slower frame resets the streak.
            if (delta <= 40_000_000L) smoothStreak += 1 else smoothStreak = 0
            val age = SystemClock.uptimeMillis() - start
            val settled = age >= 180L && smoothStreak >= 3 && enabledState.value
            // While enabledState is false neither condition holds, so the loop keeps waiting on
            // frames.
            val expired = age >= 1_200L && enabledState.value
            if (settled || expired) break
            last = frame
        }
        jankState.value = true
    }
}
