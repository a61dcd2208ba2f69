package app.story

import android.os.SystemClock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedJobScheduler(
    val delayMillis: Long,
    val intervalMillis: Long,
    val scope: CoroutineScope,
    val enabledState: x2.c1_2<Boolean>,
    val timer: androidx.compose.runtime.MutableLongState,
    val jobRef: x2.c1_2<Job?>,
    val action: x2.c1_2<Any?>
) : () -> Unit {
    override fun invoke() {
        // Acts only while enabledState is false.
        if (!enabledState.value) {
            val now = SystemClock.uptimeMillis()
            timer.longValue = now + delayMillis + intervalMillis
            // Cancelling first leaves one pending job, so each call restarts the delay and only
            // the latest one sets action (the pressed look CameraControls reads as a Boolean).
            jobRef.value?.cancel()
            jobRef.value = scope.launch { delay(delayMillis); action.value = true }
        }
    }
}
