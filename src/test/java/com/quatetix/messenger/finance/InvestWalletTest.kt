/*
 * Robolectric UI tests launch MainActivity, drive home's Invest tab by its visible texts, and then
 * check the screen and the Firestore documents. Each test starts and ends signed out with
 * Firestore persistence cleared. signIn writes the user's profile and wallet documents, and
 * onWallet launches the activity, opens Invest and waits for the wallet guide before running the
 * test body. settle polls until a text appears or disappears, moving the Compose clock and the
 * main looper forward. Server callables are stubbed with FirebaseFunctions.answerWith, and a
 * channels document owned by the signed-in uid puts the approve and reject controls on screen.
 */
package com.quatetix.messenger.finance

import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasStateDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.quatetix.messenger.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Home's Invest tab in MainActivity: the wallet guide, a deposit, a withdrawal request, the withdrawal held on the
 * balance card, the wallet's notifications, its transaction history and the admin's handling of a request; a deposit of
 * no amount and a withdrawal past the balance are refused.
 */
@RunWith(RobolectricTestRunner::class)
class InvestWalletTest {
    /**
     * An empty rule starts no activity itself; ActivityScenario launches one, and the rule finds
     * its Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * This getter fetches the instance on each use rather than keeping one.
     */
    private val db get() = FirebaseFirestore.getInstance()

    /** Signed out, and no documents left from another test (the store lives as long as the process). */
    @Before
    @After
    fun signedOutAndEmpty() {
        // Runs both before and after each test, so documents and sign-ins never carry over between
        // tests.
        FirebaseAuth.getInstance().signOut()
        db.clearPersistence()
    }

    /**
     * The loop keeps going while the text's presence still equals gone, which means until it
     * appears or, with gone set, until it disappears. The wait is capped at 20 seconds.
     */
    private fun settle(text: String, gone: Boolean = false, substring: Boolean = false) {
        val deadline = System.currentTimeMillis() + 20_000
        fun shown() = compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
        while (shown() == gone && System.currentTimeMillis() < deadline) {
            // Each turn moves Compose time and the main looper on by 100 ms, waits for idle, and
            // sleeps briefly so background work can finish.
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            Thread.sleep(20)
        }
        // After a timeout, this assertion fails with Compose's message instead of returning
        // quietly. onFirst lets several matching nodes count as shown.
        if (gone) compose.onNodeWithText(text, substring).assertDoesNotExist() else compose.onAllNodesWithText(text, substring).onFirst().assertExists()
    }

    private fun signIn(uid: String, available: Double) {
        FirebaseAuth.getInstance().signIn(FirebaseUser(uid, "password", "Trader", "$uid@example.org", null, null, false))
        // The wallet starts with the given available balance and nothing pending.
        db.collection("users").document(uid).set(mapOf("username" to uid, "displayName" to "Trader"))
        db.collection("wallets").document(uid).set(mapOf("availableUsdt" to available, "pendingWithdrawalUsdt" to 0.0))
        // Idling the main looper lets the sign-in and the writes reach their listeners before the
        // activity starts.
        ShadowLooper.idleMainLooper()
    }

    /** An invest push's tap (MyFirebaseMessagingService's extras) opens MainActivity on home's Invest tab. */
    @Test
    fun anInvestTapOpensTheInvestTab() {
        signIn("trader-uid", 5.0)
        // The intent carries the extras that a withdrawal push's tap carries.
        val tap = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("type", "withdrawal_request").putExtra("open_invest", true).putExtra("withdrawalRequestId", "wr-7")
        ActivityScenario.launch<MainActivity>(tap).use {
            // The wallet title appears with no click on the tab, which shows the intent itself
            // opened Invest.
            settle("Hybrid USDT wallet")
        }
    }

    /** Signed in as [uid] with [available] USDT, MainActivity on home's Invest tab. */
    private fun onWallet(uid: String, available: Double, test: (ActivityScenario<MainActivity>) -> Unit) {
        signIn(uid, available)
        ActivityScenario.launch(MainActivity::class.java).use {
            // "Invest" can match more than one node, so the first match is clicked once one is
            // shown.
            settle("Invest")
            compose.onAllNodesWithText("Invest").onFirst().performClick()
            settle("Wallet guide")
            test(it)
        }
    }

    /** The tab drawn as a device draws every frame (native graphics): the wallet's page in its light colour. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theWalletIsDrawn() = onWallet("viewer-uid", 0.0) { scenario ->
        scenario.onActivity { activity ->
            val root = activity.window.decorView
            // The bitmap matches the decor view's size, and the whole window is drawn into it.
            val page = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
            // The page's margin, left of its cards.
            assertEquals(0xFFF2F4F7.toInt(), page.getPixel(20, root.height / 2))
        }
    }

    /**
     * The field is found by its label text and scrolled into view before typing, because the form
     * sits in a scrolling list.
     */
    private fun type(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).performScrollTo().performTextInput(text)

    @Test
    fun aWithdrawalHoldsTheAmountAndADepositShowsItsPaymentAddressAndTimeLeft() {
        // 630_000 ms is 10.5 minutes, so the countdown starts at "10:30" and the "Time left 10:"
        // substring matches for its first 30 seconds.
        FirebaseFunctions.answerWith("createNowPaymentsDeposit") {
            // Its payment window closes ten and a half minutes after it is created.
            mapOf("paymentId" to "p-1", "payAddress" to "TDepositAddr", "payAmount" to 25, "payCurrency" to "usdttrc20", "status" to "waiting",
                "expiresAtMillis" to System.currentTimeMillis() + 630_000L)
        }
        onWallet("trader-uid", 30.0) {
            settle("Hybrid USDT wallet")
            compose.onNodeWithText("Withdraw").performScrollTo().performClick()
            settle("Available: 30.00 USDT")
            // The balance shown drops from 30.00 to 30 − 12.5 = 17.50.
            requestWithdrawal("12.5")
            settle("Available: 17.50 USDT")
            // single fails unless exactly one request was written for this uid.
            val request = db.collection("withdrawal_requests").whereEqualTo("uid", "trader-uid").get().result.documents.single()
            assertEquals(listOf("pending", 12.5), listOf(request.getString("status"), request.getDouble("amountUsdt")))

            createDeposit("25")
            settle("TDepositAddr")
            settle("Time left 10:", substring = true)
        }
    }

    /** The balance card's chip: the withdrawal held (wallets/{uid}.pendingWithdrawalUsdt), "Secure" once it is settled. */
    @Test
    fun theBalanceCardShowsAHeldWithdrawalUntilItIsSettled() = onWallet("holder-uid", 5.0) {
        val wallet = db.collection("wallets").document("holder-uid")
        // Setting the held amount to 12.5 shows "12.5 pending" on the chip, and setting it back to
        // 0.0 shows "Secure".
        wallet.update("pendingWithdrawalUsdt", 12.5)
        settle("12.5 pending")
        wallet.update("pendingWithdrawalUsdt", 0.0)
        settle("Secure")
    }

    /** The wallet's notifications (as the payment steps write them): newest first, an unread one marked; a tap opens it, read. */
    @Test
    fun theTabListsTheWalletsNotificationsAndATapOpensOneMarkingItRead() = onWallet("reader-uid", 0.0) {
        val notices = db.collection("wallets").document("reader-uid").collection("notifications")
        // createdAt values of 1000 and 2000 fix the order; the older notice is already read and
        // the newer one is not.
        notices.document("deposit_success_p-1").set(mapOf("type" to "deposit_received", "title" to "Deposit successful",
            "message" to "25 USDT credited to your wallet.", "amountUsdt" to 25.0, "audience" to "payer", "read" to true,
            "createdAt" to java.util.Date(1_000L)))
        notices.document("withdrawal_w-1").set(mapOf("type" to "withdrawal_request", "title" to "Withdrawal requested",
            "message" to "12.5 USDT to TRC20", "amountUsdt" to 12.5, "network" to "TRC20", "audience" to "payer", "read" to false,
            "createdAt" to java.util.Date(2_000L)))
        settle("Deposit successful")
        // A smaller y lies higher on screen, so the newer notice is listed above the older one.
        assertEquals(true, top("Withdrawal requested") < top("Deposit successful"))
        // Only the newer notice's row carries the "Unread" state description.
        val unread = hasText("Withdrawal requested") and hasStateDescription("Unread")
        compose.onNode(hasText("Deposit successful") and hasStateDescription("Unread")).assertDoesNotExist()
        // A tap opens the detail, which shows "Amount", and writes read = true to the notice.
        compose.onNode(unread).performScrollTo().performClick()
        settle("Amount")
        assertEquals(true, notices.document("withdrawal_w-1").get().result.getBoolean("read"))
        compose.onNodeWithContentDescription("Close").performClick()
        settle("Amount", gone = true)
        // Once the detail is closed, the row is no longer marked unread.
        compose.onNode(unread).assertDoesNotExist()
    }

    private fun createDeposit(amount: String) {
        // The page selector's "Deposit" comes first, a listed deposit's row after it.
        compose.onAllNodesWithText("Deposit").onFirst().performScrollTo().performClick()
        // A program and a risk level are picked before the amount field is filled.
        compose.onNodeWithText("10X program").performScrollTo().performClick()
        compose.onNodeWithText("Low ~15%").performScrollTo().performClick()
        // The program's template amount stands in the field: the amount replaces it.
        compose.onNode(hasSetTextAction() and hasText("Amount (USDT, TRC20)")).performScrollTo().performTextReplacement(amount)
        // The deposit is only requested; each test waits for its own result text.
        compose.onNodeWithText("Create deposit").performScrollTo().performClick()
    }

    private fun requestWithdrawal(amount: String) {
        // Only the TRC20 address field is used, with the same T-address each time.
        type("Amount (USDT)", amount)
        type("TRC20 address", "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE")
        // The page selector's "Withdraw" comes first, the form's button second.
        compose.onAllNodesWithText("Withdraw")[1].performScrollTo().performClick()
    }

    /**
     * This is the node's top edge within the root. fetchSemanticsNode fails unless exactly one
     * node contains the text.
     */
    private fun top(text: String) = compose.onNode(hasText(text, substring = true)).fetchSemanticsNode().positionInRoot.y

    /**
     * A deposit created, then credited by the provider's answer, and a withdrawal requested, then approved (Tomas owns a
     * channel): History and Full activity list both, newest first, and a row opens its detail; the credited deposit's
     * notice is listed once, the withdrawal's requested and accepted ones too.
     */
    @Test
    fun aCreditedDepositAndAnApprovedWithdrawalAreListedWithTheirNotices() {
        // This deposit answer has no expiry time, unlike the one in the earlier test.
        FirebaseFunctions.answerWith("createNowPaymentsDeposit") {
            mapOf("paymentId" to "p-7", "payAddress" to "TDepositAddr", "payAmount" to 25, "status" to "waiting")
        }
        // Every check of a payment answers finished and credited with 25.
        FirebaseFunctions.answerWith("refreshNowPaymentsDeposit") { mapOf("status" to "finished", "credited" to true, "creditedAmount" to 25.0) }
        // The signed-in uid owns a channel, which puts Approve on screen for its own request.
        db.collection("channels").document("c1").set(mapOf("ownerId" to "tomas-uid", "name" to "Signals"))
        onWallet("tomas-uid", 30.0) {
            createDeposit("25")
            settle("TDepositAddr")
            compose.onNodeWithText("Check payment").performScrollTo().performClick()
            settle("Deposit successful")
            compose.onNodeWithText("Withdraw").performScrollTo().performClick()
            requestWithdrawal("12.5")
            settle("Approve")
            compose.onNodeWithText("Approve").performScrollTo().performClick()
            settle("Withdrawal accepted")
            settle("Withdrawal requested")
            // The credited deposit produces exactly one "Deposit successful" row.
            assertEquals(1, compose.onAllNodesWithText("Deposit successful").fetchSemanticsNodes().size)
            settle("processed ·", substring = true)
            // The approved withdrawal ("processed") is newer, so it sits above the finished
            // deposit.
            assertEquals(true, top("processed ·") < top("finished ·"))

            compose.onNodeWithText("Full activity").performScrollTo().performClick()
            // Full activity replaces the page, so the "History" heading disappears.
            settle("History", gone = true)
            assertEquals(true, top("processed ·") < top("finished ·"))
            // The detail of the withdrawal row shows the address it was sent to.
            compose.onNode(hasText("processed ·", substring = true)).performClick()
            settle("Withdrawal address")
            compose.onNodeWithText("TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE").assertExists()
            compose.onNodeWithText("Close").performScrollTo().performClick()
            settle("Withdrawal address", gone = true)
        }
    }

    /**
     * Two deposits (23.45 and 8.10) credited by the provider's answers: the available balance rises by exactly 31.55 (a second
     * check of a credited one adds nothing), the record keeps the paid amount, and the card shows each done, with no cancel.
     */
    @Test
    fun twoCreditedDepositsRaiseTheBalanceOnceEachAndTheCardShowsThemDone() {
        val amounts = mapOf("p-1" to 23.45, "p-2" to 8.10)
        // The counter gives the created deposits the ids p-1 and p-2 in order, and each one's paid
        // amount comes from the map.
        var created = 0
        FirebaseFunctions.answerWith("createNowPaymentsDeposit") {
            created++
            mapOf("paymentId" to "p-$created", "payAddress" to "TAddr$created", "payAmount" to amounts["p-$created"], "status" to "waiting")
        }
        FirebaseFunctions.answerWith("refreshNowPaymentsDeposit") {
            // The stub reads paymentId from the request data to pick the amount paid.
            val paid = amounts[(it as Map<*, *>)["paymentId"]]
            mapOf("status" to "finished", "credited" to true, "creditedAmount" to paid, "actuallyPaid" to paid)
        }
        onWallet("payer-uid", 10.0) {
            for ((index, amount) in listOf("23.45", "8.10").withIndex()) {
                createDeposit(amount)
                settle("TAddr${index + 1}")
                settle("Waiting for deposit")
                // Checking twice must credit only once: the balance ends at 10 + 23.45 + 8.10 =
                // 41.55, not higher.
                repeat(2) {
                    compose.onNodeWithText("Check payment").performScrollTo().performClick()
                    settle("Balance credited")
                }
                compose.onNodeWithText("Waiting for deposit").assertDoesNotExist()
                // A credited deposit shows no waiting text, and its cancel button is disabled.
                compose.onNodeWithText("Cancel deposit").assertIsNotEnabled()
                // "New deposit" clears the card so that the next createDeposit starts fresh.
                compose.onNodeWithText("New deposit").performScrollTo().performClick()
                settle("Balance credited", gone = true)
            }
            compose.onNodeWithText("Withdraw").performScrollTo().performClick()
            settle("Available: 41.55 USDT")
        }
        val records = db.collection("wallets").document("payer-uid").collection("transactions")
        // Each transaction record keeps the provider's actuallyPaid amount under its payment id.
        assertEquals(listOf(23.45, 8.10), listOf("p-1", "p-2").map { records.document(it).get().result.getDouble("actuallyPaid") })
    }

    /** The deposit card's cancel button cancels the deposit (cancelNowPaymentsDeposit): its card goes, its record reads cancelled. */
    @Test
    fun theDepositCardsCancelButtonCancelsTheDeposit() {
        FirebaseFunctions.answerWith("createNowPaymentsDeposit") {
            mapOf("paymentId" to "p-8", "payAddress" to "TCancelAddr", "payAmount" to 10, "status" to "waiting")
        }
        var asked: Any? = null
        // The stub records the data it was called with, so the request can be checked after the UI
        // flow.
        FirebaseFunctions.answerWith("cancelNowPaymentsDeposit") { asked = it; emptyMap<String, Any>() }
        onWallet("ines-uid", 0.0) {
            createDeposit("10")
            settle("TCancelAddr")
            compose.onNodeWithText("Cancel deposit").performScrollTo().performClick()
            settle("Deposit request cancelled.")
            settle("TCancelAddr", gone = true)
            // The record's status row reads cancelled_by_user.
            settle("cancelled_by_user ·", substring = true)
        }
        // The cancel call sends only the payment id.
        assertEquals(mapOf("paymentId" to "p-8"), asked)
    }

    /** Withdrawals of 17.25 and 4.1, the first approved and the second rejected: nothing is held, the chip reads "Secure". */
    @Test
    fun withdrawalsOf17_25And4_1SettledLeaveTheCardSecure() {
        db.collection("channels").document("c1").set(mapOf("ownerId" to "tomas-uid", "name" to "Signals"))
        onWallet("tomas-uid", 30.0) {
            compose.onNodeWithText("Withdraw").performScrollTo().performClick()
            requestWithdrawal("17.25")
            // Both requests are held together: 17.25 + 4.1 = 21.35.
            settle("17.25 pending")
            requestWithdrawal("4.1")
            settle("21.35 pending")
            // Newest first: the 17.25 request's buttons come second.
            compose.onAllNodesWithText("Approve")[1].performScrollTo().performClick()
            // Approving the older request leaves only the 4.1 held, and rejecting that one brings
            // the chip back to "Secure".
            settle("4.1 pending")
            compose.onNodeWithText("Reject").performScrollTo().performClick()
            settle("Secure")
        }
    }

    @Test
    fun aDepositOfNoAmountAndAWithdrawalPastTheBalanceAreRefused() {
        var asked = false
        // The flag stays false unless the deposit call is actually made.
        FirebaseFunctions.answerWith("createNowPaymentsDeposit") { asked = true; mapOf("paymentId" to "p-0", "payAddress" to "TNone") }
        onWallet("saver-uid", 5.0) {
            settle("Hybrid USDT wallet")
            compose.onNodeWithText("Deposit").performScrollTo().performClick()
            compose.onNodeWithText("10X program").performScrollTo().performClick()
            compose.onNodeWithText("Low ~15%").performScrollTo().performClick()
            compose.onNode(hasSetTextAction() and hasText("Amount (USDT, TRC20)")).performScrollTo().performTextReplacement("0")
            compose.onNodeWithText("Create deposit").performScrollTo().performClick()
            // The form is still on screen after the click.
            settle("Create deposit")
            // An amount of 0 only shows a toast, and the deposit call is never made.
            assertEquals(listOf("Enter deposit amount.", false), listOf(ShadowToast.getTextOfLatestToast(), asked))

            compose.onNodeWithText("Withdraw").performScrollTo().performClick()
            settle("Available: 5.00 USDT")
            type("Amount (USDT)", "12.5")
            type("TRC20 address", "TQn9Y2khEsLJW1ChVWFMSMeRDow5KcbLSE")
            // The second "Withdraw" node is the form's button; the first is the page selector.
            compose.onAllNodesWithText("Withdraw")[1].performScrollTo().performClick()
            // The balance still shows 5.00, because 12.5 is over it.
            settle("Available: 5.00 USDT")
            assertEquals("Not enough money", ShadowToast.getTextOfLatestToast())
        }
        // No request was written for the refused withdrawal.
        assertEquals(0, db.collection("withdrawal_requests").whereEqualTo("uid", "saver-uid").get().result.size())
    }

    @Test
    fun aChannelOwnerApprovesOneWithdrawalAndRejectsAnotherWhichRefundsIt() {
        db.collection("channels").document("c1").set(mapOf("ownerId" to "owner-uid", "name" to "Signals"))
        // The payer's 17 held covers both requests: 10 + 7.
        db.collection("wallets").document("payer").set(mapOf("availableUsdt" to 0.0, "pendingWithdrawalUsdt" to 17.0))
        // Both requests belong to the payer, and their createdAt values of 1000 and 2000 fix the
        // list order.
        fun request(id: String, amount: Double, at: Long) = db.collection("withdrawal_requests").document(id).set(mapOf(
            "uid" to "payer", "amountUsdt" to amount, "network" to "TRC20", "address" to "T$id", "status" to "pending",
            "createdAt" to java.util.Date(at),
        ))
        request("older", 10.0, 1_000L)
        request("newer", 7.0, 2_000L)
        onWallet("owner-uid", 0.0) {
            settle("Withdrawal requests")
            // Newest first: the older request's buttons come second.
            compose.onAllNodesWithText("Approve")[1].performScrollTo().performClick()
            // The approved older request's row ("TRC20 · Tolder") leaves the list.
            settle("TRC20 · Tolder", gone = true)
            // The comment typed here is stored on the rejected request.
            type("Comment (for a rejection)", "Wrong address")
            compose.onNodeWithText("Reject").performScrollTo().performClick()
            // With both requests handled, the list heading goes away.
            settle("Withdrawal requests", gone = true)
        }
        val requests = db.collection("withdrawal_requests")
        assertEquals("processed", requests.document("older").get().result.getString("status"))
        val rejected = requests.document("newer").get().result
        assertEquals(listOf("rejected", "Wrong address"), listOf(rejected.getString("status"), rejected.getString("comment")))
        val payer = db.collection("wallets").document("payer").get().result
        // The rejection returns 7 to available (0 + 7), and the held amount ends at 17 − 10 − 7 =
        // 0.
        assertEquals(listOf(7.0, 0.0), listOf(payer.getDouble("availableUsdt"), payer.getDouble("pendingWithdrawalUsdt")))
    }
}
