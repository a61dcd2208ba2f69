/*
 * Runs the app's update check in a mode chosen by caseIndex. Cases 0 and 3, and any other index,
 * run a forced check, while cases 1 and 2 run an unforced one. Case 4 collects refresh requests
 * and starts a forced check for each one. Every check goes through AppUtils.runUpdateCheck with
 * the same state holders, so all results land in shared state.
 */
package update

import android.content.Context
import app.common.AppUtils
import app.media.SignalFlows
import app.state2.LongStateHolder
import app.state2.MutableState
import kotlinx.coroutines.flow.collectLatest

class UpdateCollector(
    private val caseIndex: Int,
    private val context: Context,
    private val fileState: MutableState<Any?>,
    private val updateFlow: LongStateHolder,
    private val cacheState: MutableState<Any?>,
    private val progressState: MutableState<Any?>,
    private val retryState: MutableState<Any?>,
    private val lastCheckState: MutableState<Any?>,
    private val visibleState: MutableState<Any?>,
    private val statusState: MutableState<Any?>,
) {

    /**
     * flag is runUpdateCheck's force: a forced check shows the dialog and its outcome.
     */
    private suspend fun check(flag: Boolean) {
        // Passes every holder along with the flag, so the check writes its file, cache, progress,
        // retry, last-check, visibility and status results straight into shared state.
        AppUtils.runUpdateCheck(
            context, fileState, updateFlow, cacheState, progressState, retryState, lastCheckState, visibleState,
            statusState, flag,
        )
    }

    /**
     * The result argument is ignored in every case. Case 4 does not return until its collection
     * ends.
     */
    suspend fun invokeSuspend(result: Any?): Any? {
        return when (caseIndex) {
            0 -> check(true)

            // Cases 1 and 2 run the same unforced check.
            1 -> check(false)

            2 -> check(false)

            3 -> check(true)
            4 -> {
                // Re-runs the update check for every refresh request, cancelling a running one.
                SignalFlows.refreshRequests
                    .collectLatest { value ->
                        val updateCollector =
                            UpdateCollector(
                                caseIndex = 3,
                                context = context,
                                fileState = fileState,
                                updateFlow = updateFlow,
                                cacheState = cacheState,
                                progressState = progressState,
                                retryState = retryState,
                                lastCheckState = lastCheckState,
                                visibleState = visibleState,
                                statusState = statusState,
                            )
                        // The nested collector uses case 3, so each request runs a forced check,
                        // and the emitted value is ignored.
                        updateCollector.invokeSuspend(value)
                    }
            }

            else -> check(true)
        }
    }
}
