package app.chat

import android.content.SharedPreferences
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.google.firebase.functions.FirebaseFunctions
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import x2.ComposeBridge

/**
 * The economic calendar's helpers under the holder name their callers use: each hands on to the
 * function of EconomicCalendarKt.kt it is named after (showEventValue is showLabeledValue); the
 * composables take the caller's composer; execute is fetchEvents.
 */
object ContinuationRunner {
    /** Waits for the signed-in user's ID token (awaitIdToken). */
    suspend fun awaitIdToken() = app.chat.awaitIdToken()

    /** The alert preferences in a callable's payload (parseAlerts). */
    @Suppress("UNCHECKED_CAST")
    fun parseAlerts(raw: Map<*, *>?): EconomicAlertPreferences = app.chat.parseAlerts(raw as Map<String, Any?>?)

    /** Stores the alert preferences under the user's key (saveAlerts). */
    fun saveAlerts(preferences: SharedPreferences, scopeKey: String, alerts: EconomicAlertPreferences) =
        app.chat.saveAlerts(preferences, scopeKey, alerts)

    /**
     * [fetchEvents] in its compiled form, as ResetStateContinuation resumes it: the call runs on [continuation] and
     * answers COROUTINE_SUSPENDED while it waits.
     */
    @JvmStatic
    fun execute(
        isLoading: MutableState<Boolean>?,
        functions: FirebaseFunctions?,
        currencies: Set<String>?,
        cacheKey: String?,
        events: MutableState<List<EconomicCalendarEvent>>?,
        errorMessage: MutableState<String?>?,
        showLoading: Boolean,
        continuation: Continuation<Any?>,
    ): Any? {
        val step: suspend () -> Unit = {
            fetchEvents(isLoading!!, functions!!, currencies!!, cacheKey!!, events!!, errorMessage!!, showLoading)
        }
        return step.startCoroutineUninterceptedOrReturn(continuation)
    }

    @JvmStatic
    fun showEventCard(event: EconomicCalendarEvent, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { app.chat.showEventCard(event) }

    @JvmStatic
    fun showCountdown(event: EconomicCalendarEvent, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { app.chat.showCountdown(event) }

    @JvmStatic
    fun showEventValue(modifier: Modifier, label: String, value: String, highlighted: Boolean, composer: Composer, changed: Int) =
        ComposeBridge.call(composer, changed) { showLabeledValue(modifier, label, value, highlighted) }
}
