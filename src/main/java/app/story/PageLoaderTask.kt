package app.story

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

class PageLoaderTask(val isLongPress: Long, val isHeartbeat: MutableState<Boolean>) {
    suspend fun runWithFlag() {
        FlagSetter.setStateValue(this.isHeartbeat, true)
        // The flag is cleared even if the delay is cancelled.
        try {
            delay(this.isLongPress)
        } finally {
            FlagSetter.setStateValue(this.isHeartbeat, false)
        }
    }

    /**
     * If the flag is currently `true`, waits for the delay and then sets it to `false`.
     */
    suspend fun runWhileLoading() {
        val flagState = this.isHeartbeat
        if (flagState.value) {
            delay(this.isLongPress)
            // This is not in a finally block, so cancelling during the delay leaves the flag true.
            flagState.value = false
        }
    }
}
