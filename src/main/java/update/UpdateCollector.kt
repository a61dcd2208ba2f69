package update

import android.content.Context
import app.common.AppUtils
import app.media.SignalFlows
import app.state2.LongStateHolder
import app.state2.MutableState
import kotlinx.coroutines.flow.collectLatest
import java.io.File

/**
 * caseIndex picks the behaviour. Indices 1 and 2 check without updating cached availability, index
 * 4 follows refresh requests, and every other index checks with it.
 */
class UpdateCollector(
    private val caseIndex: Int,
    private val context: Context,
    private val fileState: MutableState<File?>,
    private val updateFlow: LongStateHolder,
    private val cacheState: MutableState<Boolean>,
    private val progressState: MutableState<Float?>,
    private val retryState: MutableState<String?>,
    private val lastCheckState: MutableState<Long?>,
    private val visibleState: MutableState<Boolean>,
    private val statusState: MutableState<Any?>,
) {

    /**
     * flag is passed through unchanged as updateCachedAvailability.
     */
    private suspend fun check(flag: Boolean) {
        AppUtils.runUpdateCheck(
            context = context,
            isExpanded = fileState,
            showInstallConfirmation = updateFlow,
            showAuthGate = cacheState,
            isLoading = progressState,
            error = retryState,
            phoneNumber = lastCheckState,
            isOnline = visibleState,
            status = statusState,
            updateCachedAvailability = flag,
        )
    }

    suspend fun invokeSuspend(result: Any?): Any? {
        return when (caseIndex) {
            0 -> check(true)

            1 -> check(false)

            2 -> check(false)

            3 -> check(true)
            // This branch suspends for as long as the refresh flow is collected.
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
                        // Each refresh runs as case 3, so it always updates cached availability.
                        // The emitted value itself is not used by that case.
                        updateCollector.invokeSuspend(value)
                    }
            }

            else -> check(true)
        }
    }
}
