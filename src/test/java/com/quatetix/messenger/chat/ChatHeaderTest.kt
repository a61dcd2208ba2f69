/*
 * Launches MainActivity under Robolectric on the one-to-one thread with Bob, with Ann signed in
 * and Firestore seeded with Bob's users document and one message from him. Each test then writes
 * to Firestore or taps the header and its info menu, and waits through settleUntil, which advances
 * Compose's clock and the main looper together until a condition holds or time runs out. The
 * @Before seeding must finish before bobsThread launches the activity, and @After resets the
 * open-chat request, signs out and clears persisted Firestore data so no test sees another's
 * state.
 */
package com.quatetix.messenger.chat

import android.Manifest
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.call.CallManager
import app.emoji.SettingsStore
import app.media.CallStateHolder
import app.signin.ChannelUiState
import app.signin.signOutOfApp
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.runDroppedComposeDispatch
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The one-to-one thread's header through MainActivity: the peer's typing (its users document, read by
 * UserPresenceUpdater), the avatar that opens the picture, the voice and video calls, and the chat's info menu
 * (encryption card, mute, block).
 */
@RunWith(RobolectricTestRunner::class)
class ChatHeaderTest {
    /**
     * An empty rule, since the content comes from the launched MainActivity and not from the rule
     * itself.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val firestore = FirebaseFirestore.getInstance()
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Before
    fun annAndBob() {
        runDroppedComposeDispatch()
        // Drops documents cached by an earlier test, so each test starts with only what is written
        // below.
        firestore.clearPersistence()
        FirebaseAuth.getInstance().signIn(FirebaseUser("ann", "password", "Ann", "ann@example.org", null, null, false))
        done(firestore.collection("users").document("bob").set(mapOf("displayName" to "Bob")))
        // The thread key joins both uids with a double underscore; the message goes from bob to
        // ann and is dated a minute back.
        done(firestore.document("direct_chats/ann__bob/messages/m1").set(
            mapOf("fromUid" to "bob", "toUid" to "ann", "text" to "Lunch at noon?", "createdAt" to System.currentTimeMillis() - 60_000L, "seenByAdmin" to true),
        ))
    }

    @After
    fun stop() {
        // Cleared so a value left by one test is not seen by the next.
        CallStateHolder.openChatRequest.value = null
        runBlocking { signOutOfApp(ChannelUiState(), context) }
        firestore.clearPersistence()
    }

    /**
     * Idles the main looper once so queued callbacks run, then reads the result; a task still
     * unfinished at that point is not waited on any further.
     */
    private fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    /**
     * Each round moves Compose's clock and the main looper on by 100 ms and waits for idle. The
     * loop stops as soon as done() holds, or otherwise only once both 60 rounds have run and the
     * 15 s deadline has passed; it then returns silently, so callers assert afterwards. From round
     * 60 on, a 20 ms real sleep gives other threads time to deliver.
     */
    private fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        while (round++ < 60 || System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (done()) return
            if (round >= 60) Thread.sleep(20)
        }
    }

    /**
     * Waits for the text and then asserts, so a timeout fails naming the missing text, and more
     * than one match fails too.
     */
    private fun settle(text: String) {
        settleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).assertExists()
    }

    /**
     * Opens the thread through the intent extra open_chat_thread with Bob's uid, and returns once
     * the seeded message is on screen.
     */
    private fun bobsThread() = ActivityScenario.launch<MainActivity>(
        Intent(context, MainActivity::class.java).putExtra("open_chat_thread", "bob"),
    ).also { settle("Lunch at noon?") }

    /** While the peer's document says it types, the header says "typing..." and the thread shows its typing row. */
    @Test
    fun thePeerTypingShowsInTheHeaderAndUnderTheMessages() {
        bobsThread()
        settle("last seen recently")
        done(firestore.collection("users").document("bob").update("userTyping", true))
        settle("typing...")
        // The exact text "typing" is the row under the messages, which is a separate node from the
        // header's "typing...".
        compose.onNodeWithText("typing").assertExists()
        done(firestore.collection("users").document("bob").update("userTyping", false))
        settle("last seen recently")
        // Once userTyping is false, the header's typing label is gone rather than shown beside the
        // status.
        compose.onNodeWithText("typing...").assertDoesNotExist()
    }

    /** The header's avatar opens the peer's picture full screen (its initial without a photo); Close shuts it. */
    @Test
    fun theHeadersAvatarOpensThePictureFullScreen() {
        bobsThread()
        compose.onNodeWithContentDescription("Avatar").performClick()
        settleUntil { compose.onAllNodes(hasContentDescription("Close")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Close").performClick()
        settleUntil { compose.onAllNodes(hasContentDescription("Close")).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription("Close").assertDoesNotExist()
    }

    /** The info menu tells the encryption's state and opens its card, and mutes the chat as home's list keeps it; a second pick unmutes. */
    @Test
    fun theInfoMenuTellsTheEncryptionAndMutesTheChat() {
        bobsThread()
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Chat info").performClick()
        settle("Encryption")
        compose.onNodeWithText("Activates securely with the first message").assertExists()
        // The encryption item opens the secret chat card; its OK closes it.
        compose.onNodeWithText("Encryption").performClick()
        settle("Ready with the first message")
        compose.onNodeWithText("What is encrypted").assertExists()
        compose.onNodeWithText("OK").performClick()
        // Waits for the card to close before the menu is reopened, so the next taps reach the menu
        // and not the card.
        settleUntil { compose.onAllNodesWithText("Ready with the first message").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Ready with the first message").assertDoesNotExist()
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Chat info").performClick()
        settle("Mute notifications")
        compose.onNodeWithText("Mute notifications").performClick()
        // The mute is kept in SettingsStore under Ann's uid and the thread key ann__bob; polling
        // allows for the write to finish after the click.
        settleUntil { SettingsStore.isChatMuted(context, "ann", "ann__bob") }
        assertTrue(SettingsStore.isChatMuted(context, "ann", "ann__bob"))
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Chat info").performClick()
        // The same item now reads Unmute, which is how the menu reflects the stored state.
        settle("Unmute notifications")
        compose.onNodeWithText("Unmute notifications").performClick()
        settleUntil { !SettingsStore.isChatMuted(context, "ann", "ann__bob") }
        assertTrue(!SettingsStore.isChatMuted(context, "ann", "ann__bob"))
    }

    /** Chat info's Block user adds Ann to the chat's blockedByUids and the item then reads Unblock user, which takes her out again. */
    @Test
    fun blockThenUnblockWritesTheChatsBlockedListAndTheMenuFollows() {
        bobsThread()
        // Reads blockedByUids from the chat document in Firestore; the value is null while the
        // field is absent.
        fun blockedBy() = done(firestore.document("direct_chats/ann__bob").get()).get("blockedByUids")
        // Each pick goes through More and Chat info again and waits for the item before tapping
        // it.
        fun pick(item: String) {
            compose.onNodeWithText("More").performClick()
            compose.onNodeWithText("Chat info").performClick()
            settle(item)
            compose.onNodeWithText(item).performClick()
        }
        pick("Block user")
        settleUntil { blockedBy() == listOf("ann") }
        assertEquals(listOf("ann"), blockedBy())
        pick("Unblock user")
        // Unblocking leaves an empty list rather than removing the field; a missing field would
        // read as null and would not match.
        settleUntil { blockedBy() == emptyList<String>() }
        assertEquals(emptyList<String>(), blockedBy())
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Chat info").performClick()
        settle("Block user")
    }

    /** While Bob has blocked Ann (his uid in the chat's blockedByUids), her reaction and emoji are not written; once he unblocks, both are. */
    @Test
    fun whileThePeerBlocksNoEmojiOrReactionIsWrittenAndAfterUnblockTheyAre() {
        bobsThread()
        val chat = firestore.document("direct_chats/ann__bob")
        val m1 = firestore.document("direct_chats/ann__bob/messages/m1")
        // Matches messages whose text is exactly the emoji that reactAndSendAHeart taps last.
        val hearts = firestore.collection("direct_chats/ann__bob/messages").whereEqualTo("text", "\u2764\uFE0F")
        fun reactAndSendAHeart() {
            // A long press on the message, then three taps: the first gives the reaction checked
            // later, and the last sends the message that hearts looks for.
            compose.onNodeWithText("Lunch at noon?").performTouchInput { longClick() }
            compose.onNodeWithText("\uD83D\uDC4D").performClick()
            compose.onNodeWithText("\u263A").performClick()
            compose.onNodeWithText("\u2764\uFE0F").performClick()
        }
        // Merge keeps the chat document's other fields and sets only Bob's uid as the blocker.
        done(chat.set(mapOf("blockedByUids" to listOf("bob")), SetOptions.merge()))
        reactAndSendAHeart()
        // This is read right after the taps, with no settling: while Bob blocks, the message has
        // no reactions field.
        assertEquals(null, done(m1.get()).get("reactions"))
        done(chat.update("blockedByUids", emptyList<String>()))
        reactAndSendAHeart()
        settleUntil { done(hearts.get()).documents.isNotEmpty() && done(m1.get()).get("reactions") != null }
        // Exactly one match: the attempt made while blocked left no message behind, even after the
        // unblock.
        assertEquals(1, done(hearts.get()).documents.size)
        // Reactions are stored as a list of maps keyed by emoji, and only the reaction given after
        // the unblock is there.
        assertEquals(listOf("\uD83D\uDC4D"), (done(m1.get()).get("reactions") as List<*>).map { (it as Map<*, *>)["emoji"] })
    }

    /**
     * The header's Voice call and Video call ring Bob: a `calls` record ringing with him as callee and his push at the
     * push worker (a server on this machine, push.worker.url), as a voice and a video call.
     */
    @Test
    fun theHeadersCallButtonsRingThePeer() {
        val app = ApplicationProvider.getApplicationContext<com.quatetix.messenger.QuatetixApplication>()
        val pushes = LinkedBlockingQueue<JSONObject>()
        // Port 0 lets the system pick a free port, which is read back through address.port.
        val worker = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Each POST body is parsed as JSON and queued for the test; the reply is a 200 with
            // the two-byte body "{}".
            createContext("/send") { ex -> pushes.add(JSONObject(ex.requestBody.readBytes().decodeToString())); ex.sendResponseHeaders(200, 2); ex.responseBody.use { it.write("{}".toByteArray()) } }
            start()
        }
        try {
            CallManager.application = app
            // The push code reads the worker's address from this system property, so pushes reach
            // the local server.
            System.setProperty("push.worker.url", "http://127.0.0.1:${worker.address.port}")
            // Granted up front so the call flow finds the notification, microphone and camera
            // permissions already held.
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            // Animations off: the call screen's endless ringing pulse would keep the clock busy for ever.
            Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            bobsThread()
            for ((button, kind) in listOf("Voice call" to "voice", "Video call" to "video")) {
                compose.onNodeWithContentDescription(button).performClick()
                settle("Ringing…")
                // The call id is taken from CallManager's state once the ringing screen shows,
                // then used both to fetch the calls document and to match the push.
                val callId = CallManager.callStateFlow.value.callId
                val call = done(firestore.collection("calls").document(callId).get())
                assertEquals(listOf("ringing", "bob", kind), listOf(call.getString("status"), call.getString("calleeUid"), call.getString("kind")))
                // The push arrives on the server's thread, so poll waits up to 10 s for it; null
                // means none arrived.
                val push = requireNotNull(pushes.poll(10, TimeUnit.SECONDS)) { "no push reached the worker" }
                assertEquals(listOf("bob", "call", callId, kind), listOf(push.getString("toUid"), push.getString("type"), push.getString("callId"), push.getString("callKind")))
                CallManager.hangUp()
                // The ringing screen must be gone before the next button is tapped.
                settleUntil { compose.onAllNodesWithText("Ringing…").fetchSemanticsNodes().isEmpty() }
            }
        } finally {
            // Runs even when an assertion fails, so the call state, the server and the property do
            // not outlive the test.
            CallManager.resetCallState()
            worker.stop(0)
            System.clearProperty("push.worker.url")
        }
    }
}
