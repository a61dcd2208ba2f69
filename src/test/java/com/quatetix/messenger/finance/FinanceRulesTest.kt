/*
 * Robolectric tests call the finance helpers directly and then check the state holders,
 * notifications, preferences and Firestore documents they leave behind. A FirebaseUser with uid
 * "trader-uid" is signed in before each test and signed out after it. Push routing goes through
 * MyFirebaseMessagingService and reads back the posted notification's tap intent. Server answers
 * come from FirebaseFunctions.answerWith stubs, or from a local HttpServer whose address is handed
 * over in a system property. Suspending tests run in runBlocking, and withTimeout bounds the calls
 * that wait on the server.
 */
package com.quatetix.messenger.finance

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.chat.AlertImpact
import app.chat.AlertPreferenceUpdater
import app.chat.EconomicAlertPreferences
import app.chat.EconomicImpact
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import com.google.firebase.firestore.FirebaseFirestore
import app.chat.AssetType
import app.chat.PipInstrument
import app.chat.loadLivePrice
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.coroutineScope
import x2.MutableStateJoin
import app.chat.EconomicCalendarEvent
import app.chat.EconomicCalendarEventMapper
import app.chat.InvestPurposeAmountRule
import app.chat.fetchEvents
import app.chat.Network2
import app.chat.WalletCoroutineAction
import org.robolectric.shadows.ShadowToast
import app.emoji.SettingsStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.messaging.RemoteMessage
import com.quatetix.messenger.util.MyFirebaseMessagingService
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Finance rules: calendar and invest pushes open their screens (the calendar wins over a payment id), the calendar's
 * events from the server and its failed refresh, the pip calculator's live price and its failed fetch, an alert toggle's sync and its revert, the invest purpose amount rule and the wallet currency code,
 * the withdraw form's checks (amount, address, balance, the network's address form) and its request.
 */
@RunWith(RobolectricTestRunner::class)
class FinanceRulesTest {
    /**
     * The application context supplies the notification manager, the shared preferences and the
     * context for the withdraw action.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before every test; the pushes' recipientUid, the alert updater and the wallet document
     * all use this same uid.
     */
    @Before
    fun signIn() = FirebaseAuth.getInstance().signIn(FirebaseUser("trader-uid", "password", "Trader", "trader@example.org", null, null, false))

    /**
     * Also called in the middle of the alert test, so that the second sync runs with no user.
     */
    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /** Delivers the push and returns the tap intent of the notification titled [title]. */
    private fun tapOf(title: String, vararg data: Pair<String, String>): Intent {
        // The service is created by Robolectric and handed the message directly. mapOf keeps the
        // last value for a repeated key, so an extra pair can override title or body.
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("push@example.org").setData(mapOf("recipientUid" to "trader-uid", "title" to title, "body" to "b", *data)).build()
        )
        // This holds every notification posted so far in the test, not just the latest one.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // single throws when no notification, or more than one, has this title, so each call
        // within a test needs its own title.
        return shadowOf(posted.single { it.extras.getString("android.title") == title }.contentIntent).savedIntent
    }

    @Test
    fun calendarPushOpensTheCalendarEvenWithAPaymentIdAndInvestPushOpensInvest() {
        // The calendar push also carries a paymentId, and the assertions below show that the
        // calendar route wins: invest stays false.
        val calendar = tapOf("CPI", "type" to "economic_calendar", "currency" to "USD", "eventId" to "ev-1", "paymentId" to "pay-1")
        assertEquals("economic_calendar", calendar.getStringExtra("type"))
        assertTrue(calendar.getBooleanExtra("open_economic_calendar", false))
        assertEquals("USD", calendar.getStringExtra("currency"))
        assertEquals("ev-1", calendar.getStringExtra("eventId"))
        assertFalse(calendar.getBooleanExtra("open_invest", false))

        // A withdrawal_request push opens invest and passes its type and request id through.
        val invest = tapOf("Withdrawal", "type" to "withdrawal_request", "withdrawalRequestId" to "wr-7")
        assertTrue(invest.getBooleanExtra("open_invest", false))
        assertEquals("withdrawal_request", invest.getStringExtra("type"))
        assertEquals("wr-7", invest.getStringExtra("withdrawalRequestId"))
    }

    @Test
    fun calendarShowsTheServersEventsWithIdAndTitleInTheAskedCurrencies() = runBlocking {
        // The stub returns five entries: e1 complete, e2 with an unknown impact and no country, e3
        // with a blank title, e4 in JPY (not in the asked set) and e5 that is not a map.
        FirebaseFunctions.answerWith("getEconomicCalendar") {
            mapOf("events" to listOf(
                mapOf("id" to "e1", "title" to "CPI", "currency" to "usd", "country" to "us", "impact" to "HIGH", "scheduledAtMillis" to 1_700_000_000_000L),
                mapOf("id" to "e2", "title" to "PMI", "currency" to "USD", "impact" to "severe"),
                mapOf("id" to "e3", "title" to " ", "currency" to "USD"),
                mapOf("id" to "e4", "title" to "Rates", "currency" to "JPY"),
                "e5"
            ))
        }
        val events = mutableStateOf(emptyList<EconomicCalendarEvent>())
        // The error starts as "old" so that the null assertion shows a successful fetch clears it.
        val error = mutableStateOf<String?>("old")
        withTimeout(10_000) { fetchEvents(mutableStateOf(true), FirebaseFunctions.getInstance(), setOf("USD"), "USD", events, error, true) }
        // Only e1 and e2 survive: e3 is dropped for its blank title, e4 for its currency and e5
        // for not being a map.
        assertEquals(listOf("e1", "e2"), events.value.map { it.id })
        val cpi = events.value[0]
        // The lowercase "us" comes back upper-cased, and "HIGH" maps to AlertImpact.High.
        assertEquals("US", cpi.country)
        assertEquals(AlertImpact.High, cpi.impact)
        assertEquals(1_700_000_000_000L, cpi.scheduledAtMillis)
        // The unrecognised "severe" falls back to Low.
        assertEquals(AlertImpact.Low, events.value[1].impact)
        assertNull(error.value)
    }

    @Test
    fun failedCalendarRefreshKeepsShownEventsAndReportsOnlyWhenEmpty() = runBlocking {
        // Every fetch in this test fails with this exception.
        FirebaseFunctions.answerWith("getEconomicCalendar") { throw IllegalStateException("Calendar offline") }
        // The mapper returns a nullable value; !! asserts that a map with only id, title and
        // currency is accepted.
        val shown = listOf(EconomicCalendarEventMapper(mapOf("id" to "e1", "title" to "CPI", "currency" to "USD"))!!)
        val loading = mutableStateOf(false)
        val events = mutableStateOf(shown)
        val error = mutableStateOf<String?>(null)
        // A failure while events are shown keeps the list, leaves the error null and still clears
        // loading.
        withTimeout(10_000) { fetchEvents(loading, FirebaseFunctions.getInstance(), setOf("USD"), "USD", events, error, false) }
        assertEquals(shown, events.value)
        assertNull(error.value)
        assertFalse(loading.value)

        // With the list emptied, the same failure now sets an error message, and loading is still
        // cleared.
        events.value = emptyList<EconomicCalendarEvent>()
        withTimeout(10_000) { fetchEvents(loading, FirebaseFunctions.getInstance(), setOf("USD"), "USD", events, error, true) }
        assertNotNull(error.value)
        assertFalse(loading.value)
    }

    @Test
    fun investAmountSnapsToStepWithinBoundsAndWalletCurrencyFallsBackToUsd() {
        // Limits are 100 to 1000 USDT in steps of 50, with no fixed amount.
        val rule = InvestPurposeAmountRule(minimumUsdt = 100, maximumUsdt = 1000, stepUsdt = 50, fixedUsdt = null)
        // 137 lies between steps and comes back as 150. 20 is raised to the minimum of 100, and
        // 5000 is cut to the maximum of 1000.
        assertEquals(150, rule.resolveAmount("137"))
        assertEquals(100, rule.resolveAmount("20"))
        assertEquals(1000, rule.resolveAmount("5000"))
        // Text that does not parse gives the minimum. A fixed amount of 250 wins over any input,
        // even 5000.
        assertEquals(100, rule.resolveAmount("lots"))
        assertEquals(250, rule.copy(fixedUsdt = 250).resolveAmount("5000"))

        // Input is trimmed and upper-cased; an unknown code and null both fall back to USD.
        assertEquals("EUR", SettingsStore.normalizeWalletCurrency(" eur "))
        assertEquals("USD", SettingsStore.normalizeWalletCurrency("XQZ"))
        assertEquals("USD", SettingsStore.normalizeWalletCurrency(null))
    }

    @Test
    fun livePriceComesFromTheQuoteServerAndAFailedFetchIsShown() = runBlocking {
        // This is a var so the second load can switch the server to a 500 answer.
        var answer = 200 to """{"chart":{"result":[{"meta":{"regularMarketPrice":150.0}}]}}"""
        // Port 0 lets the OS pick a free port. The handler answers every path under
        // /v8/finance/chart/ with whatever answer holds at that moment.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v8/finance/chart/") { exchange ->
                val body = answer.second.toByteArray()
                // The length sent is the exact byte count of the body, so the client reads the
                // whole response.
                exchange.sendResponseHeaders(answer.first, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        // The quote lookup is pointed at the local server; the finally block clears the property
        // again.
        System.setProperty("quote.server.url", "http://127.0.0.1:${server.address.port}")
        try {
            val usdJpy = PipInstrument("USDJPY", "US Dollar / Yen", AssetType.Forex, "USD", "JPY", 100000.0, 0.01, "150", s3.w_2(0L), "JPY=X")
            // There are nine untyped holders, but only indices 0 to 6 are passed, each cast to the
            // typed holder loadLivePrice expects. A separate holder with "10" is the last
            // argument.
            val states = List(9) { MutableStateJoin<Any?>(null) }
            @Suppress("UNCHECKED_CAST")
            suspend fun load() = coroutineScope {
                loadLivePrice(usdJpy, true, states[0] as x2.c1_2<Boolean>, states[1] as x2.c1_2<String?>, states[2] as x2.c1_2<String?>,
                    states[3] as x2.c1_2<String?>, states[4] as x2.c1_2<Double?>, states[5] as x2.c1_2<Double?>, states[6] as x2.c1_2<String?>,
                    MutableStateJoin("10"))
            }
            load()
            // After a good fetch, holder 0 is false, 1 is null, 2 reads "Live price", 3 holds the
            // text "150" and 4 holds the parsed 150.0.
            assertEquals(listOf<Any?>(false, null, "Live price", "150", 150.0), states.take(5).map { it.value })
            assertEquals("Pair: USDJPY - $6.67 per lot", states[6].value)

            // A 500 answer makes the next fetch fail.
            answer = 500 to "down"
            load()
            // After the failure, loading is off, an error text is set, the price holder is null
            // and the label names the failed pair.
            assertEquals(false, states[0].value)
            assertNotNull(states[1].value)
            assertNull(states[4].value)
            assertEquals("Failed loading USDJPY", states[6].value)
        } finally {
            // stop(0) closes the server without delay; both cleanups run even if an assertion
            // fails.
            server.stop(0)
            System.clearProperty("quote.server.url")
        }
    }

    @Test
    fun anAlertToggleIsSyncedAndRevertedWhenTheSyncFails() = runBlocking {
        // Reads later use keys of the form "<uid>_alert_<level>" in this preferences file.
        val prefs = app.getSharedPreferences("economic_calendar_preferences", 0)
        // All three alert levels start off.
        val alerts = mutableStateOf(EconomicAlertPreferences(false, false, false))
        val pending = mutableStateOf<EconomicImpact?>(null)
        val error = mutableStateOf<String?>(null)
        val haptics = object : HapticFeedback { override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) {} }
        // Each toggle builds a new updater that launches in this coroutineScope, so the call
        // returns only after its sync has finished or failed. Each call passes the impact and
        // true.
        suspend fun toggle(impact: EconomicImpact) = withTimeout(10_000) {
            coroutineScope { AlertPreferenceUpdater(haptics, prefs, "trader-uid", this, FirebaseFunctions.getInstance(), pending, alerts, error)(impact, true) }
        }
        // While signed in, turning High on sets it in state, clears pending and writes high = true
        // to the user's settings document.
        toggle(EconomicImpact.High)
        assertTrue(alerts.value.high)
        assertNull(pending.value)
        val stored = FirebaseFirestore.getInstance().document("users/trader-uid/settings/economic_calendar_alerts").get().result
        assertEquals(true, stored.getBoolean("high"))

        // With no user signed in, the next sync fails.
        signOut()
        // The failed Low toggle is reverted in state and stored as false in preferences. The error
        // text is set and pending is cleared, while the earlier High choice stays.
        toggle(EconomicImpact.Low)
        assertEquals(EconomicAlertPreferences(false, false, true), alerts.value)
        assertFalse(prefs.getBoolean("trader-uid_alert_low", true))
        assertEquals("Could not update alerts.", error.value)
        assertNull(pending.value)
    }

    @Test
    fun withdrawIsCheckedInOrderAndASentRequestHoldsTheAmount() = runBlocking {
        // The wallet holds 30 USDT; the action below is also given a balance holder of 30.0.
        val wallet = FirebaseFirestore.getInstance().document("wallets/trader-uid")
        wallet.set(mapOf("availableUsdt" to 30.0))
        val loading = MutableStateJoin(false)
        // "abc" does not parse, so the first attempt must stop at the amount check.
        val amount = MutableStateJoin("abc")
        val address = MutableStateJoin("TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE")
        val status = MutableStateJoin<String?>(null)
        val reload = MutableStateJoin(false)
        // Each attempt builds a new action and waits for any launched work inside coroutineScope
        // before its messages are read.
        suspend fun withdraw(network: Network2) = coroutineScope {
            WalletCoroutineAction(app, network, this, loading, amount, address, MutableStateJoin<Number>(30.0), status,
                FirebaseFunctions.getInstance(), reload).invoke()
        }
        // The checks fire in order: first the unparsable amount, then 50 over the balance of 30,
        // then a T-address on ERC20 (which must start with 0x), and finally a valid TRC20 send.
        withdraw(Network2.TRC20)
        assertEquals("Enter withdrawal amount.", ShadowToast.getTextOfLatestToast())
        amount.value = "50"
        withdraw(Network2.TRC20)
        assertEquals("Not enough money", ShadowToast.getTextOfLatestToast())
        amount.value = "12.5"
        withdraw(Network2.ERC20)
        assertEquals("Wrong address. ERC20 USDT address must start with 0x.", ShadowToast.getTextOfLatestToast())
        withdraw(Network2.TRC20)
        assertEquals("Withdrawal request sent.", status.value)
        // After sending, both fields are cleared, reload is set and loading is back to false.
        assertEquals(listOf("", "", true, false), listOf(amount.value, address.value, reload.value, loading.value))
        val held = wallet.get().result
        // The amount is moved from available to pending: 30 − 12.5 = 17.5 available and 12.5
        // pending, compared exactly with delta 0.0.
        assertEquals(17.5, held.getDouble("availableUsdt")!!, 0.0)
        assertEquals(12.5, held.getDouble("pendingWithdrawalUsdt")!!, 0.0)
    }
}
