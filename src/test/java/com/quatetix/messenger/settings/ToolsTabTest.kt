package com.quatetix.messenger.settings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.quatetix.messenger.MainActivity
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** Home's Tools tab in MainActivity: the instrument search, then a picked instrument's pip calculator and calendar. */
@RunWith(RobolectricTestRunner::class)
class ToolsTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    @After
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    private fun waitForText(text: String) {
        val deadline = System.currentTimeMillis() + 20_000
        while (compose.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() && System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            Thread.sleep(20)
        }
        compose.onAllNodesWithText(text).onFirst().assertExists()
    }

    /** Signed in, MainActivity on home's Tools tab, the instrument found by [search] picked by its [symbol]. */
    private fun onInstrument(search: String, symbol: String, test: () -> Unit) {
        val account = GoogleSignIn.account("g-lin", "lin@example.org", "Lin")
        val uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null)).result.user!!.uid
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

    @Test
    fun aFoundInstrumentOpensThePipCalculatorAtItsLivePrice() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/v8/finance/chart/") { exchange ->
                val body = """{"chart":{"result":[{"meta":{"regularMarketPrice":150.0}}]}}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        System.setProperty("quote.server.url", "http://127.0.0.1:${server.address.port}")
        try {
            onInstrument("yen", "USDJPY") {
                compose.onNodeWithText("Pip value calculator").performClick()
                // 1 lot of 100,000 yen at 150 yen a dollar: a 0.01 pip is $6.67, 10 pips $66.67.
                waitForText("Pip value: $6.67")
                waitForText("Total: $66.67")
                // The first commit's form (FormContentLambda): the lot size field with its broker line.
                waitForText("Broker: Exness Technologies LTD")
            }
        } finally {
            System.clearProperty("quote.server.url")
            server.stop(0)
        }
    }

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
}
