package com.quatetix.messenger.calls

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.call.CallDirection
import app.call.CallManager
import app.call.ConferenceInvitee
import app.call.ConferenceManager
import app.call.ConferenceState
import app.story.ActionLambda5
import app.call.CallState
import app.call.CallStatus
import app.call.PeerObserver2
import app.chat.MuteToggleAction
import app.story.UiActionTask
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.util.CallActionReceiver
import com.quatetix.messenger.util.MyFirebaseMessagingService
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.webrtc.PeerConnection

/**
 * The incoming-call push: a group call is recognised by isGroupCall, is_group_call or callMode=conference; calls ring
 * even while notifications are muted; the notification's actions reach CallActionReceiver, which ignores other actions
 * and blank ids, and a declined call never rings again.
 */
@RunWith(RobolectricTestRunner::class)
class CallsRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before
    fun signIn() {
        shadowOf(app).grantPermissions("android.permission.POST_NOTIFICATIONS")
        FirebaseAuth.getInstance().signIn(FirebaseUser("callee-uid", "password", "Callee", "callee@example.org", null, null, false))
    }

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    private fun <T> Task<T>.settle(): T {
        val deadline = System.currentTimeMillis() + 15_000L
        while (!isComplete && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(2) }
        return result
    }

    /** A ringing call document and its push; returns the call's notification, or null when none rings. */
    private fun ring(vararg extra: Pair<String, String>): Pair<String, Notification?> {
        val callId = "call-${System.nanoTime()}"
        FirebaseFirestore.getInstance().collection("calls").document(callId)
            .set(mapOf("status" to "ringing", "callerUid" to "caller-uid", "calleeUid" to "callee-uid")).settle()
        val data = mapOf("recipientUid" to "callee-uid", "type" to "call", "callId" to callId, "senderName" to "Caller") + extra
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("push@example.org").setData(data).build())
        ShadowLooper.idleMainLooper()
        return callId to notifications.allNotifications.firstOrNull { shadowOf(it.contentIntent).savedIntent.getStringExtra("callId") == callId }
    }

    private fun Notification.text() = extras.getString("android.text")
    private fun Notification.isGroup() = shadowOf(contentIntent).savedIntent.getBooleanExtra("is_group_call", false)

    @Test
    fun groupCallsAreRecognisedByEitherFlag() {
        for (flag in listOf("callMode" to "conference", "isGroupCall" to "TRUE", "is_group_call" to "true")) {
            val shown = ring(flag).second!!
            assertEquals("Incoming video conference", shown.text())
            assertTrue(shown.isGroup())
        }
        val oneToOne = ring("callKind" to "video", "callMode" to "direct").second!!
        assertEquals("Incoming video call", oneToOne.text())
        assertFalse(oneToOne.isGroup())
    }

    @Test
    fun callsRingWhileNotificationsAreMuted() {
        MuteToggleAction(app, mutableStateOf<Any?>(false), mutableStateOf<Any?>(null), 0).invoke()
        assertEquals("Incoming voice call", ring().second!!.text())
    }

    @Test
    fun receiverIgnoresOtherActionsAndDeclinedCallNeverRingsAgain() {
        val (callId, shown) = ring()
        val decline = shadowOf(shown!!.actions.first { shadowOf(it.actionIntent).savedIntent.action!!.endsWith("DECLINE_CALL") }.actionIntent).savedIntent
        fun send(intent: Intent) {
            app.sendBroadcast(Intent(intent).setClass(app, CallActionReceiver::class.java))
            ShadowLooper.idleMainLooper()
        }
        send(Intent(decline).setAction("com.quatetix.messenger.action.SNOOZE_CALL"))
        // A blank id stops the receiver before anything ends, even the call this device holds.
        CallManager.callState.value = CallState(phase = CallStatus.Incoming, callId = callId)
        send(Intent(decline).setAction("com.quatetix.messenger.action.END_CALL").putExtra("callId", " "))
        CallManager.callState.value = CallState()
        assertTrue(notifications.allNotifications.any { it === shown })
        assertEquals("ringing", FirebaseFirestore.getInstance().collection("calls").document(callId).get().settle().getString("status"))

        send(decline)
        assertTrue(notifications.allNotifications.none { it === shown })
        val again = FirebaseFirestore.getInstance().collection("calls").document(callId)
        // The decline is written off the main thread; the call rings again only after it landed.
        repeat(200) { if (again.get().settle().getString("status") != "declined") Thread.sleep(10) }
        assertEquals("declined", again.get().settle().getString("status"))
        again.set(mapOf("status" to "ringing")).settle()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("push@example.org")
                .setData(mapOf("recipientUid" to "callee-uid", "type" to "call", "callId" to callId, "senderName" to "Caller")).build()
        )
        ShadowLooper.idleMainLooper()
        assertNull(notifications.allNotifications.firstOrNull { shadowOf(it.contentIntent).savedIntent.getStringExtra("callId") == callId })
    }

    /** CallManager gives the call's kind to the speaker (as its session's speakerOn), never to the microphone. */
    @Test
    fun voiceCallStartsWithTheMicrophoneOnAndVideoCallOnTheSpeaker() {
        CallManager.appInForeground = true
        for (video in listOf(false, true)) {
            // An idle state left muted by the last call: the new call turns the microphone on.
            CallManager.callState.value = CallState(microphoneEnabled = false)
            CallManager.requestCallPermission("peer-uid", "Peer", null, isVideo = video)
            assertTrue(CallManager.callStateFlow.value.microphoneEnabled)
            assertEquals(video, CallManager.callStateFlow.value.speakerEnabled)
        }
        CallManager.callState.value = CallState()
        CallManager.appInForeground = false
    }

    /** A call is placed only while the app is on screen: MainActivity started lets CallManager request one, stopped not. */
    @Test
    fun aCallCanBeRequestedWhileMainActivityIsOnScreenOnly() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            CallManager.callState.value = CallState()
            CallManager.requestCallPermission("peer-uid", "Peer", null, isVideo = false)
            assertEquals(CallStatus.Requesting, CallManager.callStateFlow.value.phase)

            CallManager.callState.value = CallState()
            scenario.moveToState(Lifecycle.State.CREATED)
            CallManager.requestCallPermission("peer-uid", "Peer", null, isVideo = false)
            assertEquals(CallStatus.Idle, CallManager.callStateFlow.value.phase)
        }
    }

    /** Declining a group call from its notification declines it for this user only: the call rings on for the others. */
    @Test
    fun decliningAGroupCallFromItsNotificationLeavesTheCallToTheOthers() {
        val callId = "group-${System.nanoTime()}"
        val call = FirebaseFirestore.getInstance().collection("calls").document(callId)
        call.set(mapOf("status" to "ringing", "isGroup" to true, "hostUid" to "caller-uid", "invitedUids" to listOf("callee-uid", "third-uid"))).settle()
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("push@example.org")
                .setData(mapOf("recipientUid" to "callee-uid", "type" to "call", "callId" to callId, "callMode" to "conference", "senderName" to "Host")).build()
        )
        ShadowLooper.idleMainLooper()
        val shown = notifications.allNotifications.first { shadowOf(it.contentIntent).savedIntent.getStringExtra("callId") == callId }
        val decline = shadowOf(shown.actions.first { shadowOf(it.actionIntent).savedIntent.action!!.endsWith("DECLINE_CALL") }.actionIntent).savedIntent
        app.sendBroadcast(Intent(decline).setClass(app, CallActionReceiver::class.java))
        ShadowLooper.idleMainLooper()
        // The decline is written off the main thread.
        repeat(200) { if (call.get().settle().get("declinedUids") == null) Thread.sleep(10) }
        val after = call.get().settle()
        assertEquals(listOf("callee-uid"), after.get("declinedUids"))
        assertEquals("ringing", after.getString("status"))
        // Its notification gone, this device no longer follows the call's document (CallNotifier lets go of the
        // listener when it takes the notification down).
        assertEquals(0, listenersOn(call.path))
    }

    /**
     * An answered call whose connection WebRTC reports failed ends as failed (the first commit's connection-state
     * handler, StringCaptureAction kind 5), instead of staying under way with its timer running.
     */
    @Test
    fun aCallWhoseConnectionFailsEndsAsFailed() {
        CallManager.application = app as com.quatetix.messenger.QuatetixApplication
        CallManager.appInForeground = true
        val callId = "lost-${System.nanoTime()}"
        val offer = "v=0\r\no=- 1 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\nm=audio 9 UDP/TLS/RTP/SAVPF 111\r\n"
        val data = mapOf<String, Any?>("callerUid" to "caller-uid", "calleeUid" to "callee-uid", "kind" to "voice", "status" to "ringing", "offerSdp" to offer)
        FirebaseFirestore.getInstance().collection("calls").document(callId).set(data).settle()
        CallManager.handleIncomingCall(data, callId)
        CoroutineScope(Dispatchers.Main.immediate).launch { CallManager.answerCall(CallManager.callStateFlow.value) }
        repeat(300) { if (CallManager.callStateFlow.value.phase != CallStatus.Active) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(5) } }
        assertEquals(CallStatus.Active, CallManager.callStateFlow.value.phase)
        // WebRTC tells the session's observer that the connection failed.
        PeerObserver2(CallManager.peerSession!!).onConnectionChange(PeerConnection.PeerConnectionState.FAILED)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf<Any?>(CallStatus.Failed, "Call connection failed"), CallManager.callStateFlow.value.let { listOf(it.phase, it.message) })
        CallManager.resetCallState()
        CallManager.appInForeground = false
    }

    /** Hang up while the call still asks for the microphone (no call document written yet): the call screen goes. */
    @Test
    fun hangingUpBeforeTheCallIsPlacedLeavesTheCallScreen() {
        CallManager.application = app as com.quatetix.messenger.QuatetixApplication
        CallManager.appInForeground = true
        CallManager.requestCallPermission("peer-uid", "Peer", null, isVideo = false)
        assertEquals(CallStatus.Requesting, CallManager.callStateFlow.value.phase)
        CallManager.hangUp()
        ShadowLooper.idleMainLooper()
        assertEquals(CallStatus.Idle, CallManager.callStateFlow.value.phase)
        CallManager.appInForeground = false
    }

    /** A ringing voice call document from caller-uid, handed to the call manager as this device's incoming call. */
    private fun incomingCall(): com.google.firebase.firestore.DocumentReference {
        val callId = "incoming-${System.nanoTime()}"
        val data = mapOf<String, Any?>("callerUid" to "caller-uid", "calleeUid" to "callee-uid", "kind" to "voice", "status" to "ringing")
        val call = FirebaseFirestore.getInstance().collection("calls").document(callId)
        call.set(data).settle()
        CallManager.handleIncomingCall(data, callId)
        return call
    }

    /** A call that the caller ends while this app is in the background stops its ongoing-call service. */
    @Test
    fun aCallEndedWhileTheAppIsInTheBackgroundStopsItsService() {
        CallManager.application = app as com.quatetix.messenger.QuatetixApplication
        CallManager.appInForeground = true
        val call = incomingCall()
        CallManager.appInForeground = false
        call.update(mapOf<String, Any?>("status" to "ended")).settle()
        ShadowLooper.idleMainLooper()
        assertEquals(CallStatus.Idle, CallManager.callStateFlow.value.phase)
        assertEquals("com.quatetix.messenger.util.CallForegroundService", shadowOf(app).nextStoppedService?.component?.className)
    }

    /** A call that rang out on the caller's side (its timeout writes "failed") stops ringing on this device. */
    @Test
    fun aCallThatRangOutStopsRingingHere() {
        CallManager.application = app as com.quatetix.messenger.QuatetixApplication
        CallManager.appInForeground = true
        val call = incomingCall()
        assertEquals(CallStatus.Incoming, CallManager.callStateFlow.value.phase)
        call.update(mapOf<String, Any?>("status" to "failed")).settle()
        ShadowLooper.idleMainLooper()
        assertEquals(CallStatus.Idle, CallManager.callStateFlow.value.phase)
        CallManager.appInForeground = false
    }

    /**
     * The name step's tap (the pool UiActionTask, kind 3): a first name of one letter once spaces are collapsed, or a
     * blank last name, stops with its message and saves nothing; a valid pair goes to the save collapsed.
     */
    @Test
    fun theNameStepChecksBothNamesBeforeSaving() {
        val saved = mutableListOf<String>()
        val save: suspend (String, String) -> Unit = { first, last -> saved += "$first|$last" }
        fun tap(first: String, last: String): Any? {
            val error = x2.l1_2(null)
            UiActionTask({}, save as Function3<Any?, Any?, Any?, Unit>, CoroutineScope(Dispatchers.Main.immediate),
                x2.l1_2(first), x2.l1_2(last), error, x2.l1_2(false)).invoke()
            ShadowLooper.idleMainLooper()
            return error.value
        }
        assertEquals("Enter your first name.", tap(" A ", "Lovelace"))
        assertEquals("Enter your last name.", tap("Ada", "  "))
        assertTrue(saved.isEmpty())
        assertNull(tap("  Ada   Byron ", "Lovelace"))
        assertEquals(listOf("Ada Byron|Lovelace"), saved)
    }

    /** The snapshot listeners on one document held by the Firestore stand-in (read only to show what the app left). */
    private fun listenersOn(path: String): Int {
        val store = Class.forName("com.google.firebase.firestore.FirestoreStore")
        val registrations = store.getDeclaredField("registrations").apply { isAccessible = true }
            .get(store.getDeclaredField("INSTANCE").get(null)) as List<*>
        return registrations.count { reg ->
            @Suppress("UNCHECKED_CAST")
            val compute = reg!!.javaClass.getMethod("getCompute").invoke(reg) as () -> Any
            (compute() as? com.google.firebase.firestore.DocumentSnapshot)?.reference?.path == path
        }
    }

    /** The setup page's picking (ActionLambda5 kind 1): at most 199 invitees beside the host, and none outside setup. */
    @Test
    fun theSetupPicksAtMost199InviteesAndOnlyDuringSetup() {
        val kim = ConferenceInvitee("kim-uid", "Kim", null)
        val conference = ConferenceManager.state
        conference.value = ConferenceState(CallDirection.Setup, selectedInvitees = List(199) { ConferenceInvitee("u$it", "", null) })
        ActionLambda5(kim, 1).invoke()
        assertEquals(199, conference.value.selectedInvitees.size)
        conference.value = ConferenceState(CallDirection.Active)
        ActionLambda5(kim, 1).invoke()
        assertEquals(emptyList<Any>(), conference.value.selectedInvitees)
        conference.value = ConferenceState()
    }
}
