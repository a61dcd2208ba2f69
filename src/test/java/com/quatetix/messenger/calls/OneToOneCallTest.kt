package com.quatetix.messenger.calls

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.provider.Settings
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.call.CallManager
import app.call.CallStatus
import app.media.CallNotifier
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.runDroppedComposeDispatch
import com.quatetix.messenger.util.CallActionReceiver
import com.quatetix.messenger.util.CallForegroundService
import com.quatetix.messenger.util.isRunning
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * One-to-one calls. A voice call placed from this device (the call screen over MainActivity places it once the
 * microphone is granted): the call document is written with the offer and rings, the
 * callee gets a push through the push worker (a server on this machine, named by push.worker.url),
 * the ongoing-call service goes foreground, and "End call" on its notification ends the call.
 */
@RunWith(RobolectricTestRunner::class)
class OneToOneCallTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val pushes = LinkedBlockingQueue<Pair<String, JSONObject>>()
    private val worker = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/send") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            pushes.add(exchange.requestHeaders.getFirst("Authorization").orEmpty() to JSONObject(body))
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        start()
    }

    // A dispatch an earlier class left posted (ChannelsRulesTest's undo jobs) would keep the call screen's effects from running.
    @Before
    fun composeDispatchDelivered() = runDroppedComposeDispatch()

    @After
    fun stop() {
        // CallManager is a process-wide object: a test that fails mid-call must not leave the next one a live call.
        CallManager.resetCallState()
        worker.stop(0)
        System.clearProperty("push.worker.url")
    }

    private fun <T> Task<T>.settle(): T {
        val deadline = System.currentTimeMillis() + 15_000L
        while (!isComplete && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(2) }
        return result
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000L
        while (!condition() && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(5) }
    }

    @Test
    fun callRingsPushesTheCalleeAndEndsFromTheNotification() {
        CallManager.application = app as com.quatetix.messenger.QuatetixApplication
        System.setProperty("push.worker.url", "http://127.0.0.1:${worker.address.port}")
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        FirebaseAuth.getInstance().signIn(FirebaseUser("alice-uid", "password", "Alice", "alice@example.org", null, null, false))
        val firestore = FirebaseFirestore.getInstance()
        firestore.collection("users").document("alice-uid").set(mapOf("displayName" to "Alice")).settle()

        // The call screen over MainActivity asks for the microphone, already granted: the call is placed.
        shadowOf(app).grantPermissions("android.permission.RECORD_AUDIO")
        // Animations off, as on a test device: the screen's endless ringing pulse would keep the looper busy for ever.
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val screen = ActivityScenario.launch(MainActivity::class.java)
        CallManager.requestCallPermission("bob-uid", "Bob", null, isVideo = false)
        val requested = CallManager.callStateFlow.value
        assertEquals(CallStatus.Requesting, requested.phase)
        idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Ringing }
        assertEquals(CallStatus.Ringing, CallManager.callStateFlow.value.phase)

        val callId = requested.callId
        val call = firestore.collection("calls").document(callId).get().settle()
        assertEquals("ringing", call.getString("status"))
        assertEquals("bob-uid", call.getString("calleeUid"))
        assertTrue(call.getString("offerSdp").orEmpty().startsWith("v=0"))

        val (auth, push) = requireNotNull(pushes.poll(10, TimeUnit.SECONDS)) { "no push reached the worker" }
        assertTrue(auth.startsWith("Bearer stand-in.alice-uid."))
        assertEquals("bob-uid", push.getString("toUid"))
        assertEquals("call", push.getString("type"))
        assertEquals(callId, push.getString("callId"))
        assertEquals("voice", push.getString("callKind"))
        assertEquals("Alice", push.getString("senderName"))
        assertEquals("Incoming voice call", push.getString("body"))

        // The session start asked for the ongoing-call service; it runs it in the foreground.
        val start = requireNotNull(shadowOf(app).nextStartedService)
        assertEquals(CallForegroundService::class.java.name, start.component?.className)
        val service = Robolectric.buildService(CallForegroundService::class.java, start).create().startCommand(0, 1).get()
        assertTrue(CallForegroundService.isRunning)
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        assertTrue(posted.any { it.extras.getString("android.title") == "Bob" })
        val end = shadowOf(service).lastForegroundNotification.actions.single { it.title == "End call" }
        assertEquals("com.quatetix.messenger.action.END_CALL", shadowOf(end.actionIntent).savedIntent.action)

        // "End call" from that notification ends the call for both sides.
        app.sendBroadcast(Intent(shadowOf(end.actionIntent).savedIntent).setClass(app, CallActionReceiver::class.java))
        idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Idle }
        assertEquals(CallStatus.Idle, CallManager.callStateFlow.value.phase)
        assertEquals("ended", firestore.collection("calls").document(callId).get().settle().getString("status"))
        assertTrue(!CallForegroundService.isRunning)
        screen.close()
    }

    /** A call placed from here that nobody answers fails; the failed screen's Close frees the app for the next call. */
    @Test
    fun closeOnAFailedCallLeavesTheCallScreen() {
        CallManager.application = app as com.quatetix.messenger.QuatetixApplication
        System.setProperty("push.worker.url", "http://127.0.0.1:${worker.address.port}")
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO")
        FirebaseAuth.getInstance().signIn(FirebaseUser("alice-uid", "password", "Alice", "alice@example.org", null, null, false))
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val screen = ActivityScenario.launch(MainActivity::class.java)
        CallManager.requestCallPermission("bob-uid", "Bob", null, isVideo = false)
        idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Ringing }
        // Nobody answers for a minute: the call gives up and the screen shows it failed.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Failed }
        assertEquals("Call failed. Please try again.", CallManager.callStateFlow.value.message)

        // The call screen's Close (CallUiKt's CloseButton).
        CallManager.hangUp()
        idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Idle }
        assertEquals(CallStatus.Idle, CallManager.callStateFlow.value.phase)
        screen.close()
    }

    /**
     * A call to this user arrives (the caller's push): it rings with a call-style notification, its
     * Decline action declines the call document and clears the ringing; a second call is answered,
     * connects (the peer stand-in reports CONNECTED once both descriptions are set) and hangs up.
     */
    @Test
    fun incomingCallRingsDeclinesFromTheNotificationAndAnswers() {
        CallManager.application = app as com.quatetix.messenger.QuatetixApplication
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        FirebaseAuth.getInstance().signIn(FirebaseUser("bob-uid", "password", "Bob", "bob@example.org", null, null, false))
        CallManager.appInForeground = true
        val firestore = FirebaseFirestore.getInstance()
        val offer = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
        fun ring(callId: String): Map<String, Any?> {
            val data = mapOf<String, Any?>(
                "callerUid" to "alice-uid", "calleeUid" to "bob-uid", "callerName" to "Alice", "kind" to "voice",
                "status" to "ringing", "offerSdp" to offer, "offerType" to "offer",
            )
            firestore.collection("calls").document(callId).set(data).settle()
            CallManager.handleIncomingCall(data, callId)
            CallNotifier.showCallNotification(app, callId, "Alice", false, false, null)
            return data
        }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Fresh ids: a declined id is never shown again in this process (CallNotifier remembers it).
        val first = "incoming-${System.nanoTime()}"
        val second = "incoming-${System.nanoTime()}"

        ring(first)
        assertEquals(CallStatus.Incoming, CallManager.callStateFlow.value.phase)
        assertEquals("Alice", CallManager.callStateFlow.value.peerName)
        val ringing = notifications.allNotifications.single { it.extras.getString("android.title") == "Alice" }
        val decline = ringing.actions.first { shadowOf(it.actionIntent).savedIntent.action == "com.quatetix.messenger.action.DECLINE_CALL" }
        app.sendBroadcast(Intent(shadowOf(decline.actionIntent).savedIntent).setClass(app, CallActionReceiver::class.java))
        idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Idle }
        assertEquals(CallStatus.Idle, CallManager.callStateFlow.value.phase)
        assertEquals("declined", firestore.collection("calls").document(first).get().settle().getString("status"))
        assertTrue(notifications.allNotifications.none { it.extras.getString("android.title") == "Alice" })

        ring(second)
        CoroutineScope(Dispatchers.Main.immediate).launch { CallManager.answerCall(CallManager.callStateFlow.value) }
        idleUntil { firestore.collection("calls").document(second).get().settle().getString("status") == "accepted" }
        val answered = firestore.collection("calls").document(second).get().settle()
        assertEquals("accepted", answered.getString("status"))
        assertTrue(answered.getString("answerSdp").orEmpty().startsWith("v=0"))
        idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Active }
        assertEquals(CallStatus.Active, CallManager.callStateFlow.value.phase)
        CallManager.hangUp()
        idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Idle }
        assertEquals("ended", firestore.collection("calls").document(second).get().settle().getString("status"))
    }

    /**
     * Answer tapped on a second call's notification during an answered call: no new call is taken while one is
     * under way, so the call in progress stays up and the second keeps ringing.
     */
    @Test
    fun answerOnAnotherCallsNotificationLeavesTheCallInProgress() {
        CallManager.application = app as com.quatetix.messenger.QuatetixApplication
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO")
        FirebaseAuth.getInstance().signIn(FirebaseUser("bob-uid", "password", "Bob", "bob@example.org", null, null, false))
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        CallManager.appInForeground = true
        val firestore = FirebaseFirestore.getInstance()
        val (first, second) = listOf("incoming-${System.nanoTime()}", "incoming-${System.nanoTime()}")
        val offer = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
        val data = mapOf<String, Any?>("callerUid" to "alice-uid", "calleeUid" to "bob-uid", "kind" to "voice", "status" to "ringing", "offerSdp" to offer)
        for (id in listOf(first, second)) firestore.collection("calls").document(id).set(data).settle()
        CallManager.handleIncomingCall(data, first)
        CoroutineScope(Dispatchers.Main.immediate).launch { CallManager.answerCall(CallManager.callStateFlow.value) }
        idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Active }

        CallNotifier.showCallNotification(app, second, "Carol", false, false, null)
        val answer = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString("android.title") == "Carol" }.actions
            .map { shadowOf(it.actionIntent).savedIntent }.single { it.getBooleanExtra("answer_call", false) }
        ActivityScenario.launch<MainActivity>(answer).use {
            repeat(50) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }
            assertEquals(listOf<Any?>(CallStatus.Active, first), CallManager.callStateFlow.value.let { listOf(it.phase, it.callId) })
        }
        assertEquals("ringing", firestore.collection("calls").document(second).get().settle().getString("status"))
    }

    /**
     * A call to the signed-in account rings while the app is open: the app's incoming-call listener (started with the
     * app) takes the ringing call document and the call screen shows it at once. A document still being prepared, or
     * one that rang out long ago, does not ring.
     */
    @Test
    fun aCallRingsWhileTheAppIsOpen() {
        CallManager.application = app as com.quatetix.messenger.QuatetixApplication
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        FirebaseAuth.getInstance().signIn(FirebaseUser("carol-uid", "password", "Carol", "carol@example.org", null, null, false))
        val calls = FirebaseFirestore.getInstance().collection("calls")
        val offer = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
        fun call(status: String, createdAtMillis: Long) = mapOf<String, Any?>(
            "callerUid" to "dave-uid", "calleeUid" to "carol-uid", "callerName" to "Dave", "kind" to "voice",
            "status" to status, "offerSdp" to offer, "createdAtMillis" to createdAtMillis,
        )
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            calls.document("prepared-${System.nanoTime()}").set(call("preparing", System.currentTimeMillis())).settle()
            calls.document("stale-${System.nanoTime()}").set(call("ringing", System.currentTimeMillis() - 5 * 60_000)).settle()
            repeat(20) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }
            assertEquals(CallStatus.Idle, CallManager.callStateFlow.value.phase)

            val callId = "ringing-${System.nanoTime()}"
            calls.document(callId).set(call("ringing", System.currentTimeMillis())).settle()
            idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Incoming }
            assertEquals(listOf<Any?>(CallStatus.Incoming, callId, "Dave"), CallManager.callStateFlow.value.let { listOf(it.phase, it.callId, it.peerName) })
            repeat(20) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }
            scenario.onActivity { activity ->
                val texts = composeNodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
                assertTrue(texts.toString(), "Dave" in texts && "Incoming voice call" in texts && "Decline" in texts)
            }
        }
        FirebaseAuth.getInstance().signOut()
    }

    /** The semantics nodes of the activity's Compose content (the app and the call screen over it). */
    private fun composeNodes(activity: MainActivity) =
        ((activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ComposeView)
            .getChildAt(0) as ViewRootForTest).semanticsOwner.getAllSemanticsNodes(false)

    private fun statusTimer(scenario: ActivityScenario<MainActivity>): String? {
        var timer: String? = null
        scenario.onActivity { activity ->
            timer = composeNodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
                .firstOrNull { it.matches(Regex("\\d+:\\d\\d")) }
        }
        return timer
    }

    /** A video call from alice rings this device (bob), who may answer it. */
    private fun ringVideoCall() {
        CallManager.application = app as com.quatetix.messenger.QuatetixApplication
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS", "android.permission.RECORD_AUDIO", "android.permission.CAMERA")
        FirebaseAuth.getInstance().signIn(FirebaseUser("bob-uid", "password", "Bob", "bob@example.org", null, null, false))
        CallManager.appInForeground = true
        val callId = "incoming-${System.nanoTime()}"
        val offer = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
        val data = mapOf<String, Any?>("callerUid" to "alice-uid", "calleeUid" to "bob-uid", "kind" to "video", "status" to "ringing", "offerSdp" to offer)
        FirebaseFirestore.getInstance().collection("calls").document(callId).set(data).settle()
        CallManager.handleIncomingCall(data, callId)
    }

    /**
     * The call timer counts from the moment the call connected: the call screen composed again (MainActivity
     * recreated, as on a rotation) goes on from there instead of from 00:00. The timer reads the device clock
     * (System.currentTimeMillis), which the test clock does not move, so this waits for its first second.
     */
    @Test
    fun theCallTimerGoesOnFromTheConnectWhenTheScreenIsRecreated() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ringVideoCall()
        CoroutineScope(Dispatchers.Main.immediate).launch { CallManager.answerCall(CallManager.callStateFlow.value) }
        idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Active }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            repeat(100) { if (statusTimer(scenario) == "00:00") { Thread.sleep(20); ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) } }
            val before = statusTimer(scenario).orEmpty()
            assertTrue(before, before.matches(Regex("00:0[1-9]")))
            scenario.recreate()
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            val after = statusTimer(scenario).orEmpty()
            assertTrue("$before, then $after", after.matches(Regex("\\d\\d:\\d\\d")) && after >= before)
            CallManager.hangUp()
            idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Idle }
        }
    }

    /** By night the call screen draws as by day: Speaker, on in a video call, is a solid white button with its icon dark on it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun byNightTheSpeakerTurnedOnShowsItsIcon() {
        app.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE).edit().putString("theme_mode", "night").commit()
        // A video call answered (speaker on), then the app opened over it: the active video call shows no avatar, so
        // nothing on the screen animates for ever.
        ringVideoCall()
        CoroutineScope(Dispatchers.Main.immediate).launch { CallManager.answerCall(CallManager.callStateFlow.value) }
        idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Active }
        assertTrue(CallManager.callStateFlow.value.speakerEnabled)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val root = controller.get().window.decorView
        fun drawn() = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        drawn()
        val nodes = composeNodes(controller.get())
        // The button's 62 dp circle is centred in the 86 dp slot above its label (1 dp apart).
        val label = nodes.first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == "Speaker" } == true }.boundsInWindow
        val cx = label.center.x.toInt()
        val cy = (label.top - 44 * 3).toInt()
        val page = drawn()
        assertEquals(Color.WHITE, page.getPixel(cx, cy - 28 * 3))
        // The 24 dp icon in the middle of the white circle.
        val icon = (cx - 36..cx + 36).flatMap { x -> (cy - 36..cy + 36).map { y -> page.getPixel(x, y) } }
        assertTrue("the icon is not drawn on the white button", icon.any { Color.red(it) < 0x80 })
        controller.pause().stop().destroy()
        CallManager.hangUp()
        idleUntil { CallManager.callStateFlow.value.phase == CallStatus.Idle }
        // Signed out while this test's looper runs what that sets off in Compose (see MediaRulesTest's photo test).
        FirebaseAuth.getInstance().signOut()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}
