package app.story

import android.os.SystemClock
import androidx.compose.runtime.MutableLongState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A control's release (CameraControls' press actions), given the action to run: the press shows
 * until the time the press set ([showUntil], DelayedJobScheduler), then the pressed look ([hold])
 * drops, the long press ends and the action runs. A newer release replaces a waiting one.
 */
class Debouncer(
    val pressDelay: Long,
    val holdDelay: Long,
    val scope: CoroutineScope,
    val longPress: x2.c1_2<Boolean>,
    val showUntil: MutableLongState,
    val jobRef: x2.c1_2<Job?>,
    val hold: x2.c1_2<Any?>,
) : (Any?) -> Unit {
    override fun invoke(action: Any?) {
        jobRef.value?.cancel()
        val wait = showUntil.longValue - SystemClock.uptimeMillis()
        jobRef.value = scope.launch {
            if (wait > 0L) {
                hold.value = true
                delay(wait)
            }
            hold.value = false
            longPress.value = false
            @Suppress("UNCHECKED_CAST")
            (action as (() -> Any?)?)?.invoke()
        }
    }
}
