/*
 * Shows an economic calendar screen that loads release events for a set of currencies through a
 * Firebase callable function and lists them grouped by day. Loaded lists go into a process-wide
 * cache keyed by the sorted currency list, so a repeat visit draws the cached list first and
 * refreshes it quietly. Alert switches and visible impact levels are kept in SharedPreferences
 * under keys prefixed by the signed-in user's uid. `awaitIdToken` runs before each network or sync
 * step, and `fetchEvents` reports loading and error state through the `MutableState` holders the
 * screen owns.
 */
@file:JvmName("EconomicCalendarKt")

package app.chat

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.functions.FirebaseFunctions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import app.theme.isDarkTheme
import app.navigation2.AlertContentRenderer
import x2.MutableStateJoin

/**
 * Lives for the whole process and outlives the composable. In the shown code, entries are only
 * added or replaced, never removed.
 */
val eventCache = ConcurrentHashMap<String, List<EconomicCalendarEvent>>()

@Composable
fun showSectionHeader(title: String, subtitle: String) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = 40.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
        Text(
            text = subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 13.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
fun showEventCard(event: EconomicCalendarEvent) {
    val darkTheme = isDarkTheme()
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = if (darkTheme) Color(0xFF1F2F3D) else Color.White,
        border = BorderStroke(1.dp, Color(if (darkTheme) 0xFF2E4355 else 0xFFE1E8EF))
    ) {
        ListItem(headlineContent = { Text(event.title) }, supportingContent = { Text(event.timeLabel) })
    }
}

@Composable
internal fun showEconomicCalendar(
        relevantCurrencies: Set<String>,
        topPadding: Dp,
        onInitialLoadingChanged: (Boolean) -> Unit
) {
    val darkTheme = isDarkTheme()
    val context = LocalContext.current
    val hapticFeedback = LocalHapticFeedback.current
    val functions = remember { FirebaseFunctions.getInstance() }
    val scope = rememberCoroutineScope()
    val userKey = remember {
        // Scopes every preference key below to the current uid. Without a signed-in user, all such
        // keys share one fixed prefix.
        FirebaseAuth.getInstance().currentUser?.uid.orEmpty().ifBlank { "signed_in_user" }
    }
    val preferences = remember(context) {
        context.applicationContext.getSharedPreferences("economic_calendar_preferences", Context.MODE_PRIVATE)
    }
    // Sorting makes the key independent of set order, so {"USD","EUR"} and {"EUR","USD"} both
    // become "EUR,USD" and share one cache entry and one fetch effect.
    val cacheKey = remember(relevantCurrencies) { relevantCurrencies.sorted().joinToString(",") }
    val events = remember(cacheKey) { mutableStateOf(eventCache[cacheKey].orEmpty()) }
    // A cache hit starts with loading off, so the caller never sees an initial-loading phase for a
    // list it can already show.
    val isLoading = remember(cacheKey) { mutableStateOf(events.value.isEmpty()) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val alertPreferences = remember {
        val lowKey = "${userKey}_alert_low"
        // Only the low key is tested for presence. If it exists, missing medium or high keys read
        // as false.
        val stored =
            if (!preferences.contains(lowKey)) null
            else
                EconomicAlertPreferences(
                    preferences.getBoolean(lowKey, false),
                    preferences.getBoolean("${userKey}_alert_medium", false),
                    preferences.getBoolean("${userKey}_alert_high", false)
                )
        mutableStateOf(stored ?: EconomicAlertPreferences(false, false, false))
    }
    val selectedImpact = remember { mutableStateOf<EconomicImpact?>(null) }
    val visibleImpacts = remember {
        val impactsKey = "${userKey}_visible_impacts"
        // Without a stored choice every impact level is shown
        val impacts =
            if (!preferences.contains(impactsKey)) EconomicImpact.entries.toSet()
            else {
                val stored = preferences.getStringSet(impactsKey, emptySet()) ?: emptySet()
                // Iterating the enum keeps declaration order and drops stored strings that match
                // no impact key. A stored empty set hides every level, which differs from having
                // no stored set at all.
                EconomicImpact.entries.filterTo(LinkedHashSet()) { stored.contains(it.key) }
            }
        mutableStateOf<Set<EconomicImpact>>(impacts)
    }
    // Keyed on emptiness and the loading flag, so the caller is told loading only while the list
    // is empty and a fetch is still running.
    LaunchedEffect(events.value.isEmpty(), isLoading.value) { onInitialLoadingChanged(events.value.isEmpty() && isLoading.value) }
    // Resets the caller's loading flag when the screen leaves composition, so a fetch that was
    // still running cannot leave it stuck on.
    DisposableEffect(Unit) { onDispose { onInitialLoadingChanged(false) } }
    // Writes the current alert values once a token is available. On first run this stores the
    // defaults, so later reads find the low key. The account's choices (AlertPreferencesSync)
    // then fill the switches and the stored copy.
    LaunchedEffect(Unit) {
        awaitIdToken()
        saveAlerts(preferences, userKey, alertPreferences.value)
        AlertPreferencesSync(functions, preferences, userKey, alertPreferences).sync()
    }
    LaunchedEffect(cacheKey) {
        // Runs again whenever the currency set changes. The last argument shows the spinner only
        // when no cached list exists for the new key.
        fetchEvents(
            isLoading,
            functions,
            relevantCurrencies,
            cacheKey,
            events,
            errorMessage,
            events.value.isEmpty()
        )
    }
    val visibleEvents = remember(events.value, visibleImpacts.value, relevantCurrencies) {
        events.value.filter { visibleImpacts.value.contains(it.impact) }
    }
    // groupBy keeps days in the order their first event appears and keeps each day's events in
    // list order, so the list must already be time-sorted for days to be in sequence.
    val grouped = remember(visibleEvents) { visibleEvents.groupBy { it.dayKey } }
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        contentPadding = PaddingValues(top = topPadding, bottom = 104.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The news-alert switches (AlertContentRenderer): a toggle is saved and synced by AlertPreferenceUpdater.
        v1.j_2.q(this, "release_alerts", AlertContentRenderer(hapticFeedback, preferences, userKey, scope, functions,
            MutableStateJoin<EconomicImpact?>(selectedImpact), MutableStateJoin<EconomicAlertPreferences>(alertPreferences), MutableStateJoin<String?>(errorMessage)), 0)
        grouped.forEach { (dayKey, dayEvents) ->
                val first = dayEvents.firstOrNull()
            val dayTitle =
                if (first == null) dayKey
                else
                    SimpleDateFormat("EEEE, MMM d", Locale.US)
                        .format(Date(first.timestampMillis))
            item {
                showSectionHeader(
                    title = dayTitle,
                    subtitle =
                        when {
                            // A day with at least one Medium or High event gets the first text. A
                            // day made only of Low events gets the second.
                            dayEvents.any { it.impact != EconomicImpact.Low } ->
                                "Tap an event to tune alerts. High impact releases animate in the middle."
                            else ->
                                "Tap an event to tune alerts. Medium impact releases animate in the middle."
                        }
                )
            }
            // LazyColumn keys must be unique across all days together, so two events with the same
            // id anywhere in the list would throw.
            items(dayEvents, key = { it.id }) { event ->
                showEventCard(
                    event = event,
                )
            }
        }
    }
}


@Composable
fun showLabeledValue(
    modifier: Modifier,
    label: String,
    value: String,
    highlighted: Boolean
) {
    Column(modifier = modifier) {
        Text(
            text = label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 10.sp,
            lineHeight = 13.sp
        )
        Text(
            text = value.ifBlank { "--" },
            color = if (highlighted) Color(0xFF20A875) else MaterialTheme.colorScheme.onSurface,
            fontSize = 12.sp,
            fontWeight = if (highlighted) FontWeight.SemiBold else FontWeight.Medium,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun showImpactChip(
    modifier: Modifier,
    impact: EconomicImpact,
    selected: Boolean,
    onClick: () -> Unit
) {
    val darkTheme = isDarkTheme()
    val shape = RoundedCornerShape(16.dp)
    val selectedColor = impact.color.copy(alpha = if (darkTheme) 0.24f else 0.14f)
    Surface(
        modifier = modifier.clip(shape).clickable(onClick = onClick),
        shape = shape,
        color = if (!selected) Color.Transparent else selectedColor,
        tonalElevation = 0.dp,
        shadowElevation = 0.dp,
        border = BorderStroke(
            1.dp,
            if (selected) impact.color else MaterialTheme.colorScheme.outline.copy(alpha = 0.34f)
        )
    ) {
        ListItem(headlineContent = { Text(impact.name) }, supportingContent = { Text(if (selected) "on" else "off") })
    }
}

@Composable
fun showAlertToggle(
    preferences: EconomicAlertPreferences,
    impact: EconomicImpact?,
    onChange: (EconomicImpact, Boolean) -> Unit
) {
    val darkTheme = isDarkTheme()
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = if (darkTheme) Color(0xFF1F2F3D) else Color.White,
        border = BorderStroke(1.dp, Color(if (darkTheme) 0xFF2E4355 else 0xFFE1E8EF))
    ) {
        // Shows the selected impact's name, or "none" when nothing is selected, above the
        // preferences' string form.
        ListItem(headlineContent = { Text(impact?.name ?: "none") }, supportingContent = { Text(preferences.toString()) })
    }
}

@Composable
fun showCountdown(event: EconomicCalendarEvent) {
    val impact = event.impact
    // Once an actual figure is published, no badge is drawn.
    if (event.actual.isNotBlank()) return
    val now = remember(event.id, event.scheduledAtMillis) { mutableLongStateOf(System.currentTimeMillis()) }
    // The ticker is started before the window check below, so it keeps updating `now` while the
    // badge is hidden. That is what lets the badge appear when the release comes within two
    // minutes.
    LaunchedEffect(event.id, event.scheduledAtMillis) {
        while (true) {
            now.longValue = System.currentTimeMillis()
            delay(1000)
        }
    }
    val millisLeft = (event.scheduledAtMillis - now.longValue)
    // Shown only from two minutes before the release until fifteen minutes after it
    if (millisLeft > 120000L || millisLeft < -900000L) return
    val label = if (millisLeft > 0L) {
        // Rounds up to whole seconds, so a positive remainder never reads as "0m 0s". For example,
        // 61,500 ms becomes (61,500 + 999) / 1000 = 62 s, shown as "1m 2s", and 1 ms shows as "0m
        // 1s".
        val secondsLeft = (millisLeft + 999L) / 1000L
        val minutes = secondsLeft / 60L
        val seconds = secondsLeft % 60L
        "${minutes}m ${seconds}s"
    } else {
        "Releasing..."
    }
    Spacer(Modifier.width(6.dp))
    Box(
        modifier =
            Modifier.clip(RoundedCornerShape(9.dp))
                .background(impact.color.copy(alpha = 0.18f))
                .padding(horizontal = 7.dp, vertical = 3.dp)
    ) {
        Text(
            text = label,
            color = impact.color,
            fontSize = 10.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 13.sp,
            maxLines = 1
        )
    }
}

suspend fun fetchEvents(
    isLoading: MutableState<Boolean>,
    functions: FirebaseFunctions,
    currencies: Set<String>,
    cacheKey: String,
    events: MutableState<List<EconomicCalendarEvent>>,
    errorMessage: MutableState<String?>,
    showLoading: Boolean
) {
    if (showLoading) {
        isLoading.value = true
    }
    // Token wait, call and parsing all run inside runCatching, so any thrown exception ends up as
    // a failed result instead of escaping the effect.
    val result = runCatching {
        awaitIdToken()
        val response =
            functions.getHttpsCallable("getEconomicCalendar")
                .call(mapOf("currencies" to currencies.toList()))
                .await()
        // A response with a non-map payload or no list under "events" yields an empty list and
        // counts as success, which replaces the current events and clears the cache entry's
        // contents.
        val data = response.data as? Map<*, *> ?: emptyMap<String, Any>()
        val rawEvents = data["events"] as? List<*> ?: emptyList<Any?>()
        withContext(Dispatchers.Default) {
            // Each element goes through EconomicCalendarEventMapper (no event without id and title),
            // and only those in a requested currency are kept.
            rawEvents.mapNotNull(EconomicCalendarEventMapper).filter { it.currency in currencies }
        }
    }
    result.onSuccess { loaded ->
        events.value = loaded
        eventCache[cacheKey] = loaded
        errorMessage.value = null
    }
    // On failure with events already on screen, the old list, cache entry and error message stay
    // as they were.
    val error = result.exceptionOrNull()
    // An error is only shown when there is nothing to display
    if (error != null && events.value.isEmpty()) {
        errorMessage.value = error.message ?: "Calendar unavailable."
    }
    // Reached on every path, so loading always ends even after an error.
    isLoading.value = false
}

/**
 * A null map, a missing key or a non-Boolean value each turn into false. For example, {"low":
 * true, "high": "yes"} gives low true, medium false, high false.
 */
fun parseAlerts(raw: Map<String, Any?>?): EconomicAlertPreferences {
    return EconomicAlertPreferences(
        raw?.get("low") as? Boolean ?: false,
        raw?.get("medium") as? Boolean ?: false,
        raw?.get("high") as? Boolean ?: false
    )
}

/**
 * Polls for a signed-in user up to 20 times, 150 ms apart, so it waits about three seconds at
 * most. If no user appears, it returns without error, and callers go on without a token. Passing
 * false to getIdToken lets Firebase return its cached token unless it has expired. An error from
 * that call is thrown to the caller.
 */
suspend fun awaitIdToken() {
    repeat(20) {
        val user = FirebaseAuth.getInstance().currentUser
        if (user != null) {
            user.getIdToken(false).await()
            return
        }
        kotlinx.coroutines.delay(150)
    }
}

fun saveAlerts(
    preferences: SharedPreferences,
    scopeKey: String,
    alerts: EconomicAlertPreferences
) {
    // These key names must match the ones read in showEconomicCalendar. apply() updates the
    // in-memory preferences at once and writes to disk in the background, so a read straight after
    // this sees the new values.
    preferences.edit()
        .putBoolean("${scopeKey}_alert_low", alerts.low)
        .putBoolean("${scopeKey}_alert_medium", alerts.medium)
        .putBoolean("${scopeKey}_alert_high", alerts.high)
        .apply()
}

/** A copy with the given impact levels changed (AlertPreferenceUpdater's toggle), over the Java class's copy. */
fun EconomicAlertPreferences.copy(low: Boolean = this.low, medium: Boolean = this.medium, high: Boolean = this.high): EconomicAlertPreferences =
    EconomicAlertPreferences.copy(this, low, medium, high, 0)
