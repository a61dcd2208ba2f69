/*
 * Drives the real main activity against Firebase Auth and Firestore to check the call history
 * screen and a peer's page. Each test signs an account in, writes users, calls and messages
 * through the tasks' own completion, and launches the activity. It then taps through screens,
 * using settle(text) to wait for what each step shows. Results are checked both on screen and in
 * CallManager's shared state. The second test also stands up a local HTTP server as the push
 * worker and reads what the app posts to it. The @After hook resets the singletons, the system
 * property and the sign-in that the tests change.
 */
package com.quatetix.messenger.calls

import android.app.Application
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onChildren
import androidx.compose.ui.test.filterToOne
import androidx.compose.ui.test.hasClickAction
import androidx.test.core.app.ApplicationProvider
import app.call.CallManager
import app.call.CallStatus
import app.media.CallStateHolder
import com.google.android.gms.tasks.Task
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.runDroppedComposeDispatch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.Date
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The call history from home (CallScreens.showCallHistory): the account's calls, made and missed, newest first, with
 * an answered call's duration, and a conference it joined; another pair's call is not listed; a row's call button
 * calls the peer back.
 */
@RunWith(RobolectricTestRunner::class)
class CallHistoryTest {
    /**
     * The empty rule starts no activity of its own: the activity built with Robolectric inside
     * each test is found through its Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    /**
     * Runs before each test, because a Compose dispatch posted by an earlier test would otherwise
     * have been dropped with the main looper.
     */
    @Before
    fun composeDispatchDelivered() = runDroppedComposeDispatch()

    /**
     * CallManager, CallStateHolder, the property and the Firebase sign-in are process-wide, so
     * they are cleared to keep one test from seeing the next one's state.
     */
    @After
    fun stop() {
        CallManager.resetCallState()
        CallStateHolder.openChatRequest.value = null
        System.clearProperty("push.worker.url")
        FirebaseAuth.getInstance().signOut()
    }

    /**
     * Waits for a Firebase task by idling the main looper in 10 ms steps and sleeping 2 ms between
     * steps, for up to 15 s. If the task is still incomplete after that, reading result throws and
     * fails the test.
     */
    private fun <T> Task<T>.settle(): T {
        val deadline = System.currentTimeMillis() + 15_000L
        while (!isComplete && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(2) }
        return result
    }

    /**
     * Returns as soon as a node with the text exists. Otherwise it keeps going until both 40
     * rounds and 15 s have passed. Each round advances the Compose clock and the looper by 100 ms,
     * and the rounds after the 40th also sleep 20 ms so that IO threads can finish.
     */
    private fun settle(text: String) {
        // Work on IO threads finishes in real time: past the rounds, wait up to 15 s.
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        while (round++ < 40 || System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) return
            if (round >= 40) Thread.sleep(20)
        }
        // Reached only on timeout; assertExists fails with the semantics tree in its message.
        compose.onNodeWithText(text).assertExists()
    }

    @Test
    fun theHistoryListsTheAccountsCallsAndCallsBack() {
        CallManager.application = app as com.quatetix.messenger.QuatetixApplication
        // An animator duration scale of 0 makes animations end at once, so screens settle without
        // running their transitions.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        FirebaseAuth.getInstance().signIn(FirebaseUser("erin-uid", "password", "Erin", "erin@example.org", null, null, false))
        val db = FirebaseFirestore.getInstance()
        db.collection("users").document("erin-uid").set(mapOf("uid" to "erin-uid", "displayName" to "Erin")).settle()
        db.collection("users").document("finn-uid").set(mapOf("uid" to "finn-uid", "displayName" to "Finn", "username" to "finn")).settle()
        val now = System.currentTimeMillis()
        // Created an hour ago, accepted 10 s later, and ended at 3,525,000 ms before now, so it
        // lasted 3,590,000 − 3,525,000 = 65,000 ms, shown as 1:05.
        db.collection("calls").document("made").set(mapOf(
            "callerUid" to "erin-uid", "calleeUid" to "finn-uid", "calleeName" to "Finn", "kind" to "voice", "status" to "ended",
            "createdAtMillis" to now - 3_600_000, "acceptedAt" to Timestamp(Date(now - 3_590_000)), "endedAt" to Timestamp(Date(now - 3_525_000)),
        )).settle()
        // Created a minute ago, this call is the newest, so it must be listed above the made call.
        db.collection("calls").document("missed").set(mapOf(
            "callerUid" to "gail-uid", "calleeUid" to "erin-uid", "callerName" to "Gail", "kind" to "video", "status" to "missed",
            "createdAtMillis" to now - 60_000,
        )).settle()
        // A conference Erin joined and left (her uid stays in joinedUids only).
        db.collection("calls").document("conference").set(mapOf(
            "isGroup" to true, "hostUid" to "gail-uid", "callerUid" to "gail-uid", "title" to "Desk sync", "status" to "ended",
            "participantUids" to listOf("gail-uid"), "joinedUids" to listOf("gail-uid", "erin-uid"), "createdAtMillis" to now - 7_200_000,
        )).settle()
        // Neither party is the signed-in account, so the history must not show it; the check for
        // "Hal" below relies on this.
        db.collection("calls").document("others").set(mapOf(
            "callerUid" to "finn-uid", "calleeUid" to "gail-uid", "callerName" to "Finn", "calleeName" to "Hal", "status" to "ended",
        )).settle()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle("Calls")
        compose.onNodeWithText("Calls").performClick()
        settle("Finn")
        // Newest first: Gail's missed call, then the call to Finn, answered for 1:05.
        val rows = compose.onAllNodesWithText("Gail").fetchSemanticsNodes() + compose.onAllNodesWithText("Finn").fetchSemanticsNodes()
        // rows[0] is the first node with Gail's name and rows[1] the next one in the list, which
        // is Finn's when Gail's name appears once. A smaller top means the row sits higher on
        // screen.
        assertTrue(rows[0].boundsInRoot.top < rows[1].boundsInRoot.top)
        compose.onNodeWithText("missed").assertExists()
        compose.onNodeWithText("1:05").assertExists()
        assertTrue(compose.onAllNodesWithText("Hal").fetchSemanticsNodes().isEmpty())
        // The conference, the oldest, is listed by its title, with the conference card's badge.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Desk sync"))
        // Scrolling first matters because the conference, created two hours ago, sorts last and
        // may lie below the visible part of the list.
        compose.onNodeWithContentDescription("Video conference").assertExists()

        // Finn's row's call button: the call screen asks for the microphone, calling Finn back.
        compose.onNodeWithText("Finn").onChildren().filterToOne(hasClickAction()).performSemanticsAction(SemanticsActions.OnClick)
        // filterToOne fails unless the row has exactly one clickable child. The looper is then
        // idled for 20 × 10 ms so that the call request can reach CallManager.
        repeat(20) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }
        // Compares the three fields as one list, so a failure shows the phase, uid and name
        // together.
        assertEquals(listOf<Any?>(CallStatus.Requesting, "finn-uid", "Finn"), CallManager.callStateFlow.value.let { listOf(it.phase, it.peerUid, it.peerName) })
        activity.pause().stop().destroy()
    }

    /**
     * A peer's page (a tap on his row): Call and Video call ring Jonas, a `calls` record ringing with him as callee
     * and his push at the push worker (a server on this machine, push.worker.url), as a voice and a video call;
     * Message opens the thread with him.
     */
    @Test
    fun thePeerPagesCallVideoCallAndMessage() {
        val pushes = LinkedBlockingQueue<JSONObject>()
        // Port 0 lets the system pick a free port, which is read back when the property is set.
        val worker = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Runs on the server's own thread: it queues the parsed request body and answers 200
            // with the two-byte body "{}", which matches the declared length of 2.
            createContext("/send") { ex -> pushes.add(JSONObject(ex.requestBody.readBytes().decodeToString())); ex.sendResponseHeaders(200, 2); ex.responseBody.use { it.write("{}".toByteArray()) } }
            start()
        }
        System.setProperty("push.worker.url", "http://127.0.0.1:${worker.address.port}")
        CallManager.application = app as com.quatetix.messenger.QuatetixApplication
        // Granting these up front keeps permission prompts from blocking the call screen.
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO", "android.permission.CAMERA")
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        FirebaseAuth.getInstance().signIn(FirebaseUser("kai-uid", "password", "Kai", "kai@example.org", null, null, false))
        val db = FirebaseFirestore.getInstance()
        db.collection("users").document("jonas-uid").set(mapOf("uid" to "jonas-uid", "displayName" to "Jonas")).settle()
        // An earlier call with this peer puts him in the history, so his row can be tapped.
        db.collection("calls").document("to-jonas").set(mapOf(
            "callerUid" to "kai-uid", "calleeUid" to "jonas-uid", "calleeName" to "Jonas", "status" to "ended", "createdAtMillis" to 1L,
        )).settle()
        // A message in the thread with this peer; its text is what the Message step waits for.
        db.document("direct_chats/jonas-uid__kai-uid/messages/m1").set(mapOf("fromUid" to "jonas-uid", "toUid" to "kai-uid", "text" to "See you at five", "createdAt" to System.currentTimeMillis())).settle()

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle("Calls")
        compose.onNodeWithText("Calls").performClick()
        settle("Jonas")
        compose.onNodeWithText("Jonas").performClick()
        settle("Video call")
        // The same steps run once for a voice call and once for a video call; the kind string is
        // what both the call record and the push must carry.
        for ((button, kind) in listOf("Call" to "voice", "Video call" to "video")) {
            compose.onNodeWithText(button).performClick()
            settle("Ringing…")
            // The id comes from CallManager's state and is used to look up both the Firestore
            // record and the matching push.
            val callId = CallManager.callStateFlow.value.callId
            val call = db.collection("calls").document(callId).get().settle()
            assertEquals(listOf("ringing", "jonas-uid", kind), listOf(call.getString("status"), call.getString("calleeUid"), call.getString("kind")))
            // Blocks for up to 10 s while the app's post reaches the server thread.
            val push = requireNotNull(pushes.poll(10, TimeUnit.SECONDS)) { "no push reached the worker" }
            assertEquals(listOf("jonas-uid", callId, kind), listOf(push.getString("toUid"), push.getString("callId"), push.getString("callKind")))
            CallManager.hangUp()
            // Waiting for the button to appear again makes sure the page is back before the next
            // kind is tried.
            settle(button)
        }
        compose.onNodeWithText("Message").performClick()
        settle("See you at five")
        // stop(0) closes the server at once, without waiting for open exchanges.
        worker.stop(0)
        activity.pause().stop().destroy()
    }
}
