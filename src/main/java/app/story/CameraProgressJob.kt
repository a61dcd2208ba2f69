/*
 * Restarts a progress animation in scope, tracking a single run through currentJob, unless isBusy
 * is set or the animation's value has reached 0.999.
 */
package app.story

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.internal.c_2
import app.state2.c1_2

class CameraProgressJob(
    val animatable: c_2,
    val scope: CoroutineScope,
    val isBusy: c1_2<Boolean>,
    val isSwitchEnabled: c1_2<Boolean>,
    val errorMessageFlow: c1_2<String?>,
    val currentJob: c1_2<Job?>,
) {
    fun run() {
        if (isBusy.value) {
            return
        }
        // Both conditions are needed; e.g. a value of 0.5 with switching disabled and no error
        // message leaves the current job running.
        if ((animatable.d() as Float) < 0.999f && (isSwitchEnabled.value || errorMessageFlow.value != null)) {
            // Restart the progress animation, dropping any run still in flight.
            val jobValue = currentJob.value
            if (jobValue != null) {
                jobValue.cancel()
            }
            val progressCoroutine = CameraProgressCoroutine(1, null, animatable)
            currentJob.value = scope.launch(block = progressCoroutine)
        }
    }
}
