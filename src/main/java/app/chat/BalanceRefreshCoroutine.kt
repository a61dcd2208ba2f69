/*
 * Launches follow-up coroutines each time run is called after the first one. The first call only
 * sets initialRefresh to true and returns. When profileResult is true, later calls launch a
 * KeyframeSequence built with 8 on homeResult plus a PlaybackSequenceRoutine. When it is false,
 * they launch KeyframeSequence jobs built with 9 and 10 on notificationResult and settingsResult.
 * Launched jobs are not awaited, so run returns right after starting them.
 */
package app.chat

import app.story.KeyframeSequence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class BalanceRefreshCoroutine(
    private val profileResult: Boolean,
    private val initialRefresh: x2.c1_2<Boolean>,
    private val homeResult: l1.c_2,
    private val nfcResult: l1.c_2,
    private val cameraResult: x2.d3_2<*>,
    private val authResult: Int,
    private val offsetPx: Float,
    private val intentResult: i5.c_2,
    private val notificationResult: l1.c_2,
    private val settingsResult: l1.c_2
) {
    @Suppress("UNCHECKED_CAST", "UNUSED_VARIABLE")
    suspend fun run(scope: CoroutineScope) {
        val sharedStyle = AppActions.sharedStyle
        // The first run only marks the initial state as seen
        if (!initialRefresh.value) {
            initialRefresh.value = true
            return
        }
        // The early return after this branch keeps the two false-branch launches from also
        // starting.
        if (profileResult) {
            scope.launch(block = KeyframeSequence(8, null, homeResult) as suspend CoroutineScope.() -> Unit)
            scope.launch(
                block = PlaybackSequenceRoutine(
                    nfcResult,
                    cameraResult,
                    authResult,
                    offsetPx,
                    intentResult,
                    null
                ) as suspend CoroutineScope.() -> Unit
            )
            return
        }
        scope.launch(block = KeyframeSequence(9, null, notificationResult) as suspend CoroutineScope.() -> Unit)
        scope.launch(block = KeyframeSequence(10, null, settingsResult) as suspend CoroutineScope.() -> Unit)
    }
}
