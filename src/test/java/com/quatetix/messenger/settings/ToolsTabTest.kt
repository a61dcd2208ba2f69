package com.quatetix.messenger.settings

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import app.chat.eventCache
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.quatetix.messenger.MainActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/**
 * Home's Tools tab in MainActivity: the instrument search, then a picked instrument's pip calculator (its lot size, its
 * live price and a failed fetch) and calendar (the shown impacts, an alert switch saved, a failed refresh).
 */
@RunWith(RobolectricTestRunner::class)
class ToolsTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private var uid = ""

    @Before
    @After
    fun signedOut() {
        FirebaseAuth.getInstance().signOut()
        eventCache.clear()
    }

    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            Thread.sleep(20)
        }
    }

    private fun waitForText(text: String) {
        waitUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodesWithText(text).onFirst().assertExists()
    }

    /** Signed in (the Google account [googleId]), MainActivity on home's Tools tab, the instrument found by [search] picked by its [symbol]. */
    private fun onInstrument(search: String, symbol: String, googleId: String = "g-lin", test: () -> Unit) {
        val account = GoogleSignIn.account(googleId, "lin@example.org", "Lin")
        uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null)).result.user!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("username" to "lin", "displayName" to "Lin Hart"))
        ShadowLooper.idleMainLooper()
        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Tools")
            repeat(20) { compose.mainClock.advanceTimeBy(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
            compose.onAllNodesWithText("Tools").onFirst().performClick()
            waitForText("Search instruments")
            compose.onNode(hasSetTextAction() and hasText("Search instruments")).performTextInput(search)
            compose.onNodeWithText("Search").performClick()
            waitForText(symbol)
            compose.onNodeWithText(symbol).performClick()
            test()
        }
    }

    /** Runs [test] with the quote server (a local one) answering [status] and [body] to every chart request. */
    private fun withQuoteServer(status: Int, body: String, test: () -> Unit) {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v8/finance/chart/") { exchange ->
                val bytes = body.toByteArray()
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            start()
        }
        System.setProperty("quote.server.url", "http://127.0.0.1:${server.address.port}")
        try {
            test()
        } finally {
            System.clearProperty("quote.server.url")
            server.stop(0)
        }
    }

    @Test
    fun aFoundInstrumentOpensThePipCalculatorAtItsLivePrice() = withQuoteServer(200, """{"chart":{"result":[{"meta":{"regularMarketPrice":150.0}}]}}""") {
        onInstrument("yen", "USDJPY") {
            compose.onNodeWithText("Pip value calculator").performClick()
            // 1 lot of 100,000 yen at 150 yen a dollar: a 0.01 pip is $6.67, 10 pips $66.67.
            waitForText("Pip value: $6.67")
            waitForText("Total: $66.67")
            // The first commit's form (FormContentLambda): the lot size field with its broker line.
            waitForText("Broker: Exness Technologies LTD")
        }
    }

    /** The quote server fails: the calculator says so and works at the instrument's default price, for the lot size typed. */
    @Test
    fun aFailedLivePriceIsShownAndTheLotSizeCountsAtTheDefaultPrice() = withQuoteServer(500, "down") {
        onInstrument("yen", "USDJPY") {
            compose.onNodeWithText("Pip value calculator").performClick()
            waitForText("Failed loading USDJPY")
            compose.onNode(hasSetTextAction() and hasText("Lot size")).performTextReplacement("2")
            // 2 lots at the default 150.000: $13.33 a pip, $133.33 for 10 pips; no live price line.
            waitForText("Pip value: $13.33")
            waitForText("Total: $133.33")
            compose.onNodeWithText("Price:", substring = true).assertDoesNotExist()
        }
    }

    /** The lot size cleared to type another: the form stays (an empty field counts as 0) and the new lot size counts. */
    @Test
    fun aClearedLotSizeKeepsTheFormForANewOne() = withQuoteServer(200, """{"chart":{"result":[{"meta":{"regularMarketPrice":150.0}}]}}""") {
        onInstrument("yen", "USDJPY") {
            compose.onNodeWithText("Pip value calculator").performClick()
            waitForText("Pip value: $6.67")
            compose.onNode(hasSetTextAction() and hasText("Lot size")).performTextReplacement("")
            waitForText("Pip value: $0.00")
            compose.onNode(hasSetTextAction() and hasText("Lot size")).performTextInput("0.35")
            // 0.35 lots at 150 yen a dollar: $2.33 a pip, $23.33 for 10 pips.
            waitForText("Pip value: $2.33")
            waitForText("Total: $23.33")
        }
    }

    // A tall screen: the news-alert switches come first, the events below them.
    @Config(qualifiers = "w411dp-h1200dp")
    @Test
    fun aFoundInstrumentOpensTheCalendarOfItsCurrencies() {
        FirebaseFunctions.answerWith("getEconomicCalendar") {
            mapOf("events" to listOf(
                mapOf("id" to "e1", "title" to "ECB rate decision", "currency" to "EUR", "impact" to "HIGH", "scheduledAtMillis" to System.currentTimeMillis() + 3_600_000L),
                mapOf("id" to "e2", "title" to "BoJ rate decision", "currency" to "JPY", "impact" to "HIGH", "scheduledAtMillis" to System.currentTimeMillis() + 3_600_000L),
            ))
        }
        onInstrument("euro", "EURUSD") {
            // The button lies below the list's visible part, under home's bottom bar: scrolled to first.
            compose.onNodeWithText("Economic calendar").performScrollTo().performClick()
            waitForText("ECB rate decision")
            // An event in neither of the pair's currencies is left out.
            compose.onNodeWithText("BoJ rate decision").assertDoesNotExist()
        }
    }

    /**
     * The calendar shows only the impacts the account keeps shown; a news-alert switch turned on is saved for the
     * account (setEconomicCalendarAlertPreferences) and stays on.
     */
    // A tall screen: the news-alert switches come first, the events below them.
    @Config(qualifiers = "w411dp-h1200dp")
    @Test
    fun theCalendarShowsTheKeptImpactsAndSavesAnAlertSwitch() {
        val soon = System.currentTimeMillis() + 3_600_000L
        FirebaseFunctions.answerWith("getEconomicCalendar") {
            mapOf("events" to listOf(
                mapOf("id" to "e1", "title" to "ECB rate decision", "currency" to "EUR", "impact" to "HIGH", "scheduledAtMillis" to soon),
                mapOf("id" to "e2", "title" to "EU retail sales", "currency" to "EUR", "impact" to "LOW", "scheduledAtMillis" to soon),
            ))
        }
        onInstrument("euro", "EURUSD") {
            ApplicationProvider.getApplicationContext<android.app.Application>().getSharedPreferences("economic_calendar_preferences", 0)
                .edit().putStringSet("${uid}_visible_impacts", setOf("high", "medium")).commit()
            compose.onNodeWithText("Economic calendar").performScrollTo().performClick()
            waitForText("ECB rate decision")
            compose.onNodeWithText("EU retail sales").assertDoesNotExist()
            // The switches in AlertImpact's order: low, medium, high.
            compose.onAllNodes(isToggleable())[2].performScrollTo().performClick()
            val saved = FirebaseFirestore.getInstance().document("users/$uid/settings/economic_calendar_alerts")
            waitUntil { saved.get().result.exists() }
            assertEquals(listOf(false, false, true), listOf("low", "medium", "high").map { saved.get().result.getBoolean(it) })
            compose.onAllNodes(isToggleable())[2].assertIsOn()
        }
    }

    /** A calendar refresh that fails, the page opened again: the events of the last load stay shown. */
    // A tall screen: the news-alert switches come first, the events below them.
    @Config(qualifiers = "w411dp-h1200dp")
    @Test
    fun aFailedCalendarRefreshKeepsTheEventsLoadedBefore() {
        FirebaseFunctions.answerWith("getEconomicCalendar") {
            mapOf("events" to listOf(mapOf("id" to "e1", "title" to "BoE rate decision", "currency" to "GBP", "impact" to "HIGH")))
        }
        onInstrument("pound", "GBPUSD") {
            compose.onNodeWithText("Economic calendar").performScrollTo().performClick()
            waitForText("BoE rate decision")
        }
        var failed = false
        FirebaseFunctions.answerWith("getEconomicCalendar") { failed = true; throw IllegalStateException("Calendar offline") }
        onInstrument("pound", "GBPUSD") {
            compose.onNodeWithText("Economic calendar").performScrollTo().performClick()
            waitUntil { failed }
            assertEquals(true, failed)
            waitForText("BoE rate decision")
        }
    }

    /**
     * One account on two devices (two app starts over one store, the second without the first's stored copy): a news-alert
     * switch turned on in the first's calendar is on in the second's, read back from the account with its stored copy.
     */
    // A tall screen: the news-alert switches come first, the events below them.
    @Config(qualifiers = "w411dp-h1200dp")
    @Test
    fun anAlertSwitchTurnedOnOnOneDeviceIsOnOnAnother() {
        FirebaseFunctions.answerWith("getEconomicCalendar") {
            mapOf("events" to listOf(mapOf("id" to "e1", "title" to "ECB rate decision", "currency" to "EUR", "impact" to "HIGH")))
        }
        val preferences = ApplicationProvider.getApplicationContext<android.app.Application>().getSharedPreferences("economic_calendar_preferences", 0)
        onInstrument("euro", "EURUSD", "g-lin-devices") {
            compose.onNodeWithText("Economic calendar").performScrollTo().performClick()
            waitForText("ECB rate decision")
            compose.onAllNodes(isToggleable())[1].performScrollTo().performClick()
            val saved = FirebaseFirestore.getInstance().document("users/$uid/settings/economic_calendar_alerts")
            waitUntil { saved.get().result.exists() }
        }
        preferences.edit().clear().commit()
        onInstrument("euro", "EURUSD", "g-lin-devices") {
            compose.onNodeWithText("Economic calendar").performScrollTo().performClick()
            waitForText("ECB rate decision")
            waitUntil { preferences.getBoolean("${uid}_alert_medium", false) }
            compose.onAllNodes(isToggleable())[1].assertIsOn()
            compose.onAllNodes(isToggleable())[0].assertIsOff()
            assertEquals(true, preferences.getBoolean("${uid}_alert_medium", false))
        }
    }
}
