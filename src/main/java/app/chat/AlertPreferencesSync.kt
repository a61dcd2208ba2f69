/*
 * Fetches economic calendar alert preferences after awaiting an ID token, then publishes the
 * parsed result to alertState and persists it under key. Any exception thrown during the fetch or
 * the parse is caught by runCatching, which leaves both the state and storage unchanged.
 */
package app.chat

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.tasks.await

internal class AlertPreferencesSync(
    private val repository: pf.d_2,
    private val preferences: SharedPreferences?,
    private val key: String,
    private val alertState: MutableState<EconomicAlertPreferences>
) {
    suspend fun sync() {
        repository.runCatching {
            ContinuationRunner.awaitIdToken()
            val function = b("getEconomicCalendarAlertPreferences")
            val response = function.K().await() as pf.m_2
            ContinuationRunner.parseAlerts(response.a as? Map<*, *>)
        }.onSuccess { alerts ->
            alertState.value = alerts
            // preferences must be non-null on success; this force-unwrap runs outside runCatching,
            // so a null would throw to the caller.
            ContinuationRunner.saveAlerts(preferences!!, key, alerts)
        }
    }

}
