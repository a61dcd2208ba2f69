package com.quatetix.messenger.calls

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ApplicationProvider
import app.call.CallDirection
import app.call.ConferenceManager
import app.call.DataChannelObserver
import org.webrtc.DataChannel
import org.webrtc.IceCandidate
import org.webrtc.MediaConstraints
import org.webrtc.MediaStream
import org.webrtc.PeerConnection
import org.webrtc.SdpObserver
import org.webrtc.SessionDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import java.nio.ByteBuffer
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FieldValue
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import com.quatetix.messenger.util.CallForegroundService
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Conference calls: an invitation opened from its notification shows the conference screen over the app; Join
 * adds the invitee through the store, next to the host already in it, and sets up the connection to the host;
 * Leave takes the invitee out again. A conference that ended or is full is not joined, and a declined invitation
 * is recorded for the host.
 */
@RunWith(RobolectricTestRunner::class)
class ConferenceTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val calls = FirebaseFirestore.getInstance().collection("calls")

    @Before
    fun invitee() {
        runDroppedComposeDispatch()
        ConferenceManager.application = app
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        FirebaseAuth.getInstance().signIn(FirebaseUser("ivan-uid", "password", "Ivan", "ivan@example.org", null, null, false))
        // Joining and starting ask for the microphone and camera: held, the prompt answers at once.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
    }

    @After
    fun stop() {
        ConferenceManager.resetState()
        FirebaseAuth.getInstance().signOut()
    }

    private fun <T> Task<T>.settle(): T {
        val deadline = System.currentTimeMillis() + 15_000L
        while (!isComplete && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(2) }
        return result
    }

    /** Idles the main looper until [condition] holds, up to 15 s of real time (store writes finish on other threads). */
    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000L
        while (!condition() && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(5) }
    }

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
        compose.onNodeWithText(text).assertExists()
    }

    /** Taps a control of the conference's control bar: the round button above its [label]. */
    private fun tapControl(label: String) {
        val bounds = compose.onNodeWithText(label).fetchSemanticsNode().boundsInRoot
        compose.onRoot().performTouchInput { click(Offset(bounds.center.x, bounds.top - 40.dp.toPx())) }
    }

    /**
     * The system's answer to the conference's permission prompt, which asked for the microphone and camera; granted,
     * the application holds them from then on.
     */
    private fun answerPermissions(activity: ActivityController<MainActivity>, granted: Boolean) {
        val request = requireNotNull(shadowOf(activity.get()).lastRequestedPermission) { "no permission was asked for" }
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA), request.requestedPermissions.toList())
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        @Suppress("DEPRECATION")
        activity.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(2) { result })
    }

    /** Hana's conference, as her device wrote it when she started it and joined. */
    private fun hanasConference(id: String, status: String = "ringing", participantUids: List<String> = listOf("hana-uid")) {
        calls.document(id).set(mapOf(
            "isGroup" to true, "status" to status, "title" to "Desk sync", "kind" to "video", "hostUid" to "hana-uid",
            "hostName" to "Hana", "invitedUids" to listOf("ivan-uid"), "participantUids" to participantUids,
            "createdAtMillis" to System.currentTimeMillis(),
        )).settle()
        calls.document(id).collection("participants").document("hana-uid").set(mapOf(
            "uid" to "hana-uid", "name" to "Hana", "host" to true, "sessionId" to "s-hana", "removed" to false,
        )).settle()
    }

    /** Conference [id] opened from its notification on this device: the invitation shows, with Join. */
    private fun openInvitation(id: String): ActivityController<MainActivity> {
        val tap = Intent(app, MainActivity::class.java).putExtra("type", "call").putExtra("callId", id).putExtra("is_group_call", true)
        return Robolectric.buildActivity(MainActivity::class.java, tap).setup().also { settle("Join") }
    }

    @Test
    fun anInvitationOpenedFromItsNotificationIsJoinedAndLeft() {
        val id = "conf-${System.nanoTime()}"
        hanasConference(id)
        val activity = openInvitation(id)
        compose.onNodeWithText("Incoming video conference from Hana").assertExists()
        compose.onNodeWithText("Desk sync").assertExists()

        compose.onNodeWithText("Join").performClick()
        settle("You")
        compose.onNodeWithText("Hana").assertExists()
        assertEquals(CallDirection.Active, ConferenceManager.state.value.phase)
        val conference = calls.document(id).get().settle()
        assertEquals(listOf("hana-uid", "ivan-uid"), conference.get("participantUids"))
        assertTrue(calls.document(id).collection("participants").document("ivan-uid").get().settle().getString("sessionId").orEmpty().isNotBlank())
        // The connection to Hana, the host already in the conference, is set up through the store.
        idleUntil { ConferenceManager.session?.remoteSessions?.containsKey("hana-uid") == true }
        assertTrue(ConferenceManager.session?.remoteSessions?.containsKey("hana-uid") == true)

        // Hana, the host, force-mutes Ivan from her device: his microphone goes off.
        calls.document(id).collection("participants").document("ivan-uid").update(mapOf("forceMuted" to true, "microphoneEnabled" to false)).settle()
        idleUntil { !ConferenceManager.state.value.microphoneEnabled }
        assertEquals(false, ConferenceManager.state.value.microphoneEnabled)
        // He unmutes himself: the microphone is on again and his document's force-mute is cleared.
        tapControl("Unmute")
        val ivan = calls.document(id).collection("participants").document("ivan-uid")
        idleUntil { ivan.get().settle().getBoolean("forceMuted") == false }
        assertEquals(listOf(false, true), listOf("forceMuted", "microphoneEnabled").map { ivan.get().settle().getBoolean(it) })
        assertTrue(ConferenceManager.state.value.microphoneEnabled)

        compose.onNodeWithText("Leave").performClick()
        idleUntil { ConferenceManager.state.value.phase == CallDirection.Idle }
        assertEquals(false, calls.document(id).collection("participants").document("ivan-uid").get().settle().exists())
        assertEquals(listOf("hana-uid"), calls.document(id).get().settle().get("participantUids"))
        activity.pause().stop().destroy()
    }

    /** Join on a video conference asks for the microphone and camera, not held yet; granted, the invitee joins. */
    @Test
    fun joiningAsksForTheMicrophoneAndCameraAndJoinsOnceGranted() {
        val id = "granted-${System.nanoTime()}"
        hanasConference(id)
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val activity = openInvitation(id)
        compose.onNodeWithText("Join").performClick()
        compose.waitForIdle()
        assertEquals(CallDirection.Permission, ConferenceManager.state.value.phase)
        answerPermissions(activity, granted = true)
        settle("You")
        assertEquals(listOf("hana-uid", "ivan-uid"), calls.document(id).get().settle().get("participantUids"))
        activity.pause().stop().destroy()
    }

    /** Start on the setup page with the microphone and camera refused: nothing is started, and the screen says why. */
    @Test
    fun aConferenceStartedWithThePermissionsRefusedIsNotStarted() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle("Calls")
        compose.onNodeWithText("Calls").performClick()
        settle("Create conference call")
        compose.onNodeWithText("Create conference call").performClick()
        settle("Start")
        compose.onNodeWithText("Start").performClick()
        compose.waitForIdle()
        answerPermissions(activity, granted = false)
        settle("Microphone and camera permission is required.")
        assertEquals("", ConferenceManager.state.value.callId)
        idleUntil { ConferenceManager.state.value.phase == CallDirection.Idle }
        assertEquals(CallDirection.Idle, ConferenceManager.state.value.phase)
        activity.pause().stop().destroy()
    }

    /**
     * Screen sharing in a joined conference: Share asks for the screen-capture permission (refused: nothing is
     * shared); granted, the ongoing-call service takes the media-projection type and the host receives the screen
     * instead of the camera; Stop share puts the camera back.
     */
    @Test
    fun aJoinedConferenceSharesTheScreen() {
        val id = "share-${System.nanoTime()}"
        hanasConference(id)
        val activity = openInvitation(id)
        compose.onNodeWithText("Join").performClick()
        settle("Share")
        idleUntil { ConferenceManager.session?.remoteSessions?.containsKey("hana-uid") == true }
        val hana = ConferenceManager.session!!.remoteSessions.getValue("hana-uid")
        val participant = calls.document(id).collection("participants").document("ivan-uid")
        fun share(result: Int) {
            tapControl("Share")
            compose.waitForIdle()
            val asked = requireNotNull(shadowOf(activity.get()).nextStartedActivityForResult)
            shadowOf(activity.get()).receiveResult(asked.intent, result, Intent("screen-capture"))
        }

        share(Activity.RESULT_CANCELED)
        repeat(20) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS) }
        assertEquals(false, ConferenceManager.state.value.screenSharing)

        share(Activity.RESULT_OK)
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
        val sharing = generateSequence { shadowOf(app).nextStartedService }.last()
        assertEquals(true, sharing.getBooleanExtra("isScreenSharing", false))
        Robolectric.buildService(CallForegroundService::class.java, sharing).create().startCommand(0, 1)
        assertTrue(CallForegroundService.mediaProjectionActive)
        idleUntil { ConferenceManager.state.value.screenSharing }
        assertEquals("conference_screen_ivan-uid", hana.videoSender.track()?.id())
        idleUntil { participant.get().settle().getBoolean("screenSharing") == true }
        assertEquals(true, participant.get().settle().getBoolean("screenSharing"))

        settle("Stop share")
        tapControl("Stop share")
        idleUntil { !ConferenceManager.state.value.screenSharing }
        assertEquals("conference_camera_ivan-uid", hana.videoSender.track()?.id())
        assertEquals(false, generateSequence { shadowOf(app).nextStartedService }.last().getBooleanExtra("isScreenSharing", true))
        activity.pause().stop().destroy()
    }

    /**
     * In-call chat: a chat frame on a participant's data channel shows once in the hosted conference, by its id;
     * once the host pauses the participant's chat from the participants sheet, their frames are dropped.
     */
    @Test
    fun aChatMessageFromTheDataChannelShowsOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        ConferenceManager.startConference("Ivan's room", listOf("olga-uid"), isVideo = true)
        settle("You")
        val olga = calls.document(ConferenceManager.state.value.callId).collection("participants").document("olga-uid")
        olga.set(mapOf("uid" to "olga-uid", "name" to "Olga", "host" to false, "sessionId" to "s-olga", "removed" to false)).settle()
        idleUntil { ConferenceManager.session?.remoteSessions?.get("olga-uid")?.dataChannel != null }
        val session = ConferenceManager.session!!
        val peer = session.remoteSessions.getValue("olga-uid")
        fun receive(json: String) = DataChannelObserver(peer.dataChannel!!, session, peer)
            .onMessage(DataChannel.Buffer(ByteBuffer.wrap(json.toByteArray()), false))
        receive("""{"id":"m1","text":"  Agenda first ","createdAtMillis":5}""")
        receive("""{"id":"m1","text":"Agenda first","createdAtMillis":5}""")
        receive("not json")
        fun shown() = ConferenceManager.state.value.messages.map { listOf(it.id, it.senderName, it.text, it.createdAtMillis) }
        assertEquals(listOf(listOf("m1", "Olga", "Agenda first", 5L)), shown())

        tapControl("People")
        settle("Pause all chat")
        compose.onNodeWithContentDescription("Disable their chat").performClick()
        idleUntil { ConferenceManager.state.value.participants.any { it.uid == "olga-uid" && !it.canChat } }
        assertEquals(false, olga.get().settle().getBoolean("canChat"))
        receive("""{"id":"m2","text":"Muted?"}""")
        assertEquals(listOf("m1"), ConferenceManager.state.value.messages.map { it.id })
        activity.pause().stop().destroy()
    }

    /**
     * A conference the user hosts (started as a chat's or a channel's call button starts it): the ringing
     * conference is written for the invitee, who joins through the store and is listed; the host force-mutes them
     * from the list, and removes them from the participants sheet, which their device and the next join are told.
     */
    @Test
    fun aHostedConferenceListsWhoJoinsAndTheHostRemovesThem() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        ConferenceManager.startConference("Ivan's room", listOf("hana-uid"), isVideo = true)
        settle("You")
        val id = ConferenceManager.state.value.callId
        val started = calls.document(id).get().settle()
        assertEquals(listOf<Any?>(true, "ringing", "ivan-uid", listOf("hana-uid"), listOf("ivan-uid")),
            listOf("isGroup", "status", "hostUid", "invitedUids", "participantUids").map { started.get(it) })

        // Hana joins from her device.
        val hana = calls.document(id).collection("participants").document("hana-uid")
        hana.set(mapOf("uid" to "hana-uid", "name" to "Hana", "host" to false, "sessionId" to "s-hana", "removed" to false)).settle()
        calls.document(id).update("participantUids", FieldValue.arrayUnion("hana-uid")).settle()
        settle("2 participants")
        compose.onNodeWithContentDescription("Mute Hana").performClick()
        idleUntil { hana.get().settle().getBoolean("forceMuted") == true }
        assertEquals(listOf(true, false), listOf("forceMuted", "microphoneEnabled").map { hana.get().settle().getBoolean(it) })
        // Her tile (the first commit's participant tile) shows her name with the muted mark; the host's own is "You".
        settle("Hana")
        compose.onNodeWithContentDescription("Muted").assertExists()

        tapControl("People")
        settle("Connecting")
        compose.onNodeWithContentDescription("Remove").performClick()
        idleUntil { hana.get().settle().getBoolean("removed") == true }
        assertEquals(listOf(true, false), listOf("removed", "microphoneEnabled").map { hana.get().settle().getBoolean(it) })
        assertEquals(listOf(listOf("hana-uid"), listOf("ivan-uid")),
            listOf("declinedUids", "participantUids").map { calls.document(id).get().settle().get(it) })
        idleUntil { ConferenceManager.state.value.participants.size == 1 }
        assertEquals(listOf("ivan-uid"), ConferenceManager.state.value.participants.map { it.uid })
        activity.pause().stop().destroy()
    }

    /**
     * Add people during a conference: the sheet offers the host's chat partners not yet in the call; Send invites
     * the picked one on the call's record and lists them as invited, until they decline.
     */
    @Test
    fun aChatPartnerIsInvitedFromTheRunningConference() {
        val store = FirebaseFirestore.getInstance()
        store.collection("users").document("kim-uid").set(mapOf("displayName" to "Kim")).settle()
        store.collection("chats").document("chat-kim").set(mapOf("participants" to listOf("ivan-uid", "kim-uid"))).settle()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        ConferenceManager.startConference("Ivan's room", listOf("hana-uid"), isVideo = true)
        settle("You")
        val id = ConferenceManager.state.value.callId
        tapControl("Add")
        settle("Kim")
        compose.onNodeWithText("Kim").performClick()
        settle("Send (1)")
        compose.onNodeWithText("Send (1)").performClick()
        idleUntil { ConferenceManager.state.value.pendingInvitees.any { it.uid == "kim-uid" } }
        assertEquals(listOf("hana-uid", "kim-uid"), calls.document(id).get().settle().get("invitedUids"))
        assertEquals(listOf("Kim"), ConferenceManager.state.value.pendingInvitees.filter { it.uid == "kim-uid" }.map { it.name })
        // Kim declines on her device: she is no longer listed as invited.
        calls.document(id).update("declinedUids", FieldValue.arrayUnion("kim-uid")).settle()
        idleUntil { ConferenceManager.state.value.pendingInvitees.none { it.uid == "kim-uid" } }
        assertEquals(emptyList<Any>(), ConferenceManager.state.value.pendingInvitees.filter { it.uid == "kim-uid" })
        activity.pause().stop().destroy()
    }

    /**
     * The setup page picks invitees from the host's chat partners: a tap picks one, a second tap drops them; Start
     * writes them into the conference's invitedUids, and the invitee, opening it, is offered the host's conference.
     */
    @Test
    fun inviteesPickedOnTheSetupPageAreInvited() {
        val store = FirebaseFirestore.getInstance()
        store.collection("users").document("kim-uid").set(mapOf("displayName" to "Kim")).settle()
        store.collection("chats").document("chat-kim").set(mapOf("participants" to listOf("ivan-uid", "kim-uid"))).settle()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle("Calls")
        compose.onNodeWithText("Calls").performClick()
        settle("Create conference call")
        compose.onNodeWithText("Create conference call").performClick()
        settle("Kim")
        compose.onNodeWithText("Kim").performClick()
        settle("Video conference · 1 invited")
        // The picked one shows as a chip above the list too; the list's row (the last) drops them, then picks again.
        compose.onAllNodesWithText("Kim").onLast().performClick()
        settle("Video conference · 0 invited")
        compose.onNodeWithText("Kim").performClick()
        settle("Video conference · 1 invited")
        compose.onNodeWithText("Start").performClick()
        settle("You")
        val id = ConferenceManager.state.value.callId
        assertEquals(listOf("kim-uid"), calls.document(id).get().settle().get("invitedUids"))
        activity.pause().stop().destroy()

        // Kim opens the invitation on her device.
        ConferenceManager.resetState()
        FirebaseAuth.getInstance().signIn(FirebaseUser("kim-uid", "password", "Kim", "kim@example.org", null, null, false))
        val invited = openInvitation(id)
        compose.onNodeWithText("Incoming video conference from Ivan").assertExists()
        invited.pause().stop().destroy()
    }

    /**
     * The in-call chat: Chat opens it; a message sent shows there and reaches the other participant over the chat
     * channel (Olga's device, played here, answers the host's offer through the store).
     */
    @Test
    fun anInCallChatMessageReachesTheOtherParticipant() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        ConferenceManager.startConference("Ivan's room", listOf("olga-uid"), isVideo = true)
        settle("You")
        val conference = calls.document(ConferenceManager.state.value.callId)
        conference.collection("participants").document("olga-uid")
            .set(mapOf("uid" to "olga-uid", "name" to "Olga", "host" to false, "sessionId" to "s-olga", "removed" to false)).settle()
        val link = conference.collection("connections").document("ivan-uid_${ConferenceManager.session!!.localSessionId}__olga-uid_s-olga")
        idleUntil { link.get().settle().get("offer") != null }
        val received = java.util.concurrent.CopyOnWriteArrayList<String>()
        val olga = answer(link, received)
        idleUntil { ConferenceManager.session?.remoteSessions?.get("olga-uid")?.dataChannel?.state() == DataChannel.State.OPEN }

        tapControl("Chat")
        settle("Message")
        compose.onNode(hasSetTextAction() and hasText("Message")).performTextInput("  Agenda first ")
        compose.onNodeWithContentDescription("Send").performClick()
        settle("Agenda first")
        idleUntil { received.isNotEmpty() }
        assertEquals("Agenda first", org.json.JSONObject(received.single()).getString("text"))
        olga.close()
        activity.pause().stop().destroy()
    }

    /** A participant whose chat the host paused sends nothing: the message neither shows nor goes out. */
    @Test
    fun aParticipantWhoseChatIsPausedSendsNothing() {
        val id = "chat-${System.nanoTime()}"
        hanasConference(id)
        val activity = openInvitation(id)
        compose.onNodeWithText("Join").performClick()
        settle("You")
        calls.document(id).collection("participants").document("ivan-uid").update("canChat", false).settle()
        idleUntil { ConferenceManager.state.value.participants.any { it.uid == "ivan-uid" && !it.canChat } }
        tapControl("Chat")
        settle("Message")
        compose.onNode(hasSetTextAction() and hasText("Message")).performTextInput("Anyone?")
        compose.onNodeWithContentDescription("Send").performClick()
        compose.waitForIdle()
        assertEquals(emptyList<Any>(), ConferenceManager.state.value.messages)
        assertEquals(emptyList<Any>(), ConferenceManager.session!!.history)
        activity.pause().stop().destroy()
    }

    /** Answers the offer on conference connection [link] as its other side would, collecting its chat frames into [received]. */
    private fun answer(link: com.google.firebase.firestore.DocumentReference, received: MutableList<String>): PeerConnection {
        val offer = link.get().settle().get("offer") as Map<*, *>
        val chat = object : DataChannel.Observer {
            override fun onBufferedAmountChange(previousAmount: Long) {}
            override fun onStateChange() {}
            override fun onMessage(buffer: DataChannel.Buffer) { received += Charsets.UTF_8.decode(buffer.data).toString() }
        }
        val pc = ConferenceManager.session!!.peerConnectionFactory.createPeerConnection(PeerConnection.RTCConfiguration(emptyList()), object : PeerConnection.Observer {
            override fun onDataChannel(dataChannel: DataChannel) = dataChannel.registerObserver(chat)
            override fun onSignalingChange(newState: PeerConnection.SignalingState) {}
            override fun onIceConnectionChange(newState: PeerConnection.IceConnectionState) {}
            override fun onIceConnectionReceivingChange(receiving: Boolean) {}
            override fun onIceGatheringChange(newState: PeerConnection.IceGatheringState) {}
            override fun onIceCandidate(candidate: IceCandidate) {}
            override fun onIceCandidatesRemoved(candidates: Array<IceCandidate>) {}
            override fun onAddStream(stream: MediaStream) {}
            override fun onRemoveStream(stream: MediaStream) {}
            override fun onRenegotiationNeeded() {}
        })!!
        pc.setRemoteDescription(object : SdpObserver {
            override fun onCreateSuccess(answer: SessionDescription) {
                pc.setLocalDescription(this, answer)
                link.update("answer", mapOf("type" to "answer", "sdp" to answer.description))
            }
            override fun onSetSuccess() { if (pc.signalingState() == PeerConnection.SignalingState.HAVE_REMOTE_OFFER) pc.createAnswer(this, MediaConstraints()) }
            override fun onCreateFailure(error: String?) {}
            override fun onSetFailure(error: String?) {}
        }, SessionDescription(SessionDescription.Type.OFFER, offer["sdp"] as String))
        return pc
    }

    /** A conference started from the app: the Calls page's "Create conference call" opens its setup; Start writes it and the host joins. */
    @Test
    fun aConferenceIsStartedFromTheCallsPage() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle("Calls")
        compose.onNodeWithText("Calls").performClick()
        settle("Create conference call")
        compose.onNodeWithText("Create conference call").performClick()
        settle("Start")
        compose.onNodeWithText("Start").performClick()
        settle("You")
        val started = calls.document(ConferenceManager.state.value.callId).get().settle()
        assertEquals(listOf<Any?>(true, "ivan-uid", listOf("ivan-uid")), listOf("isGroup", "hostUid", "participantUids").map { started.get(it) })
        activity.pause().stop().destroy()
    }

    /**
     * The invitation's error paths, opened from its notification: Join on a full conference, or on one whose host
     * removed the user, says so and adds nobody; a conference that ends while its invitation shows takes it away,
     * one that ends once joined says so and closes; Decline records the user in declinedUids for the host.
     */
    @Test
    fun anEndedOrFullConferenceIsNotJoinedAndADeclineIsRecorded() {
        fun participants(id: String) = calls.document(id).get().settle().get("participantUids") as List<*>
        fun closed(activity: ActivityController<MainActivity>) {
            idleUntil { ConferenceManager.state.value.phase == CallDirection.Idle }
            assertEquals(CallDirection.Idle, ConferenceManager.state.value.phase)
            activity.pause().stop().destroy()
        }
        fun refused(id: String, message: String) {
            val activity = openInvitation(id)
            compose.onNodeWithText("Join").performClick()
            settle(message)
            closed(activity)
            assertTrue("ivan-uid" !in participants(id))
        }
        val full = "full-${System.nanoTime()}"
        hanasConference(full, participantUids = List(200) { "uid-$it" })
        refused(full, "This conference is full.")
        val removed = "removed-${System.nanoTime()}"
        hanasConference(removed)
        calls.document(removed).update("declinedUids", listOf("ivan-uid")).settle()
        refused(removed, "The host removed you from this conference.")

        val ended = "ended-${System.nanoTime()}"
        hanasConference(ended)
        var activity = openInvitation(ended)
        calls.document(ended).update("status", "ended").settle()
        closed(activity)
        assertEquals(listOf("hana-uid"), participants(ended))
        val endedLater = "ended-${System.nanoTime()}"
        hanasConference(endedLater)
        activity = openInvitation(endedLater)
        compose.onNodeWithText("Join").performClick()
        settle("You")
        calls.document(endedLater).update("status", "ended").settle()
        settle("Conference ended")
        closed(activity)

        val declined = "declined-${System.nanoTime()}"
        hanasConference(declined)
        activity = openInvitation(declined)
        compose.onNodeWithText("Decline").performClick()
        closed(activity)
        assertEquals(listOf("ivan-uid"), calls.document(declined).get().settle().get("declinedUids"))
    }
}
