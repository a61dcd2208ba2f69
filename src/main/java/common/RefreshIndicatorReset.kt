package common

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * What follows a pull-to-refresh (PullToRefreshConnection, kind 1): the spinner shows for [SPINNER_MS]
 * while the refresh that onRefresh started runs, then the refresh ends and the spinner goes. The empty
 * state that the pull hid stays hidden until the list's own loading shows it again.
 */
class RefreshIndicatorReset(
    private val showEmpty: MutableState<Boolean>,
    private val showSpinner: MutableState<Boolean>,
    private val refreshing: MutableState<Boolean>,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(SPINNER_MS)
        refreshing.value = false
        showSpinner.value = false
    }

    companion object {
        const val SPINNER_MS = 1200L
    }
}
