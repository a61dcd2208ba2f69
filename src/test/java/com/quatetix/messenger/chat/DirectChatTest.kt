package com.quatetix.messenger.chat

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.longClick
import android.content.ClipboardManager
import android.content.Context
import org.junit.Assert.assertTrue
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performScrollToIndex
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.media.CallStateHolder
import app.backup.AccountStatus
import app.backup.SecureChatRecovery
import app.signin.ChannelUiState
import app.signin.signOutOfApp
import kotlinx.coroutines.runBlocking
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.runDroppedComposeDispatch
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The one-to-one thread through MainActivity: a chat push's tap opens the thread with its sender
 * (talk_to_admin?threadId=<uid>), which shows direct_chats/{chatId}/messages; a text sent there shows
 * at once, is written with the thread's summary, and reaches the peer as a push through the worker.
 */
@RunWith(RobolectricTestRunner::class)
class DirectChatTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val firestore = FirebaseFirestore.getInstance()
    private val pushes = LinkedBlockingQueue<JSONObject>()
    private val worker = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/send") { exchange ->
            pushes.add(JSONObject(exchange.requestBody.readBytes().decodeToString()))
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        start()
    }

    @Before
    fun annAndBob() {
        runDroppedComposeDispatch()
        firestore.clearPersistence()
        System.setProperty("push.worker.url", "http://127.0.0.1:${worker.address.port}")
        FirebaseAuth.getInstance().signIn(FirebaseUser("ann", "password", "Ann", "ann@example.org", null, null, false))
        done(firestore.collection("users").document("ann").set(mapOf("displayName" to "Ann")))
        done(firestore.collection("users").document("bob").set(mapOf("displayName" to "Bob")))
        done(firestore.document("direct_chats/ann__bob/messages/m1").set(
            mapOf("fromUid" to "bob", "toUid" to "ann", "text" to "Lunch at noon?", "createdAt" to System.currentTimeMillis() - 60_000L, "seenByAdmin" to false),
        ))
    }

    @After
    fun stop() {
        worker.stop(0)
        System.clearProperty("push.worker.url")
        CallStateHolder.openChatRequest.value = null
        firestore.deniedWrites = null
        firestore.deniedReads = null
        // The app's own sign-out: it also ends the secure-chat jobs the thread's sends started for Ann.
        runBlocking { signOutOfApp(ChannelUiState(), ApplicationProvider.getApplicationContext()) }
        // A chat delete drops the peer's session, which prepares Ann's secure chat first: the keys it made stay in the
        // process's store, so they go here, or the next thread would find Ann's secure chat ready.
        runBlocking { app.backup.E2eeSessionManager.resetSession(ApplicationProvider.getApplicationContext(), "ann") }
        firestore.clearPersistence()
    }

    private fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    /** Runs the app's clock until [done]; sends finish on other threads, so it also waits up to 15 s in real time. */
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

    private fun settle(text: String) {
        settleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).assertExists()
    }

    /** The message document holding [text], once its write has gone through (the send runs off the main thread). */
    private fun written(text: String): com.google.firebase.firestore.DocumentSnapshot {
        val query = firestore.collection("direct_chats/ann__bob/messages").whereEqualTo("text", text)
        settleUntil { done(query.get()).documents.isNotEmpty() }
        return done(query.get()).documents.single()
    }

    private fun openedFromBobsPush() = ActivityScenario.launch<MainActivity>(
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("open_chat_thread", "bob"),
    ).also { settle("Lunch at noon?") }

    @Test
    fun aChatPushOpensTheThreadAndATextSentThereReachesThePeer() {
        openedFromBobsPush()
        settle("Bob")
        compose.onNodeWithText("last seen recently").assertExists()
        // Bob's message is marked seen now that Ann's thread shows it.
        assertEquals(true, done(firestore.document("direct_chats/ann__bob/messages/m1").get()).getBoolean("seenByAdmin"))

        compose.onNode(hasSetTextAction()).performTextInput("On my way")
        compose.onNodeWithText("Send").performClick()
        settle("On my way")
        val sent = written("On my way")
        assertEquals(listOf("ann", "bob"), listOf(sent.getString("fromUid"), sent.getString("toUid")))
        val thread = done(firestore.document("direct_chats/ann__bob").get())
        assertEquals("On my way", thread.getString("lastMessage"))
        assertEquals(listOf("ann", "bob"), thread.get("participants"))

        val push = pushes.poll(5, TimeUnit.SECONDS)!!
        assertEquals(
            listOf("bob", "chat", "ann", "On my way", sent.id, "Ann"),
            listOf(push.getString("toUid"), push.getString("type"), push.getString("threadId"), push.getString("message"), push.getString("chatMessageId"), push.getString("senderName")),
        )
    }

    /** A text the server refuses leaves the thread with a toast, and the queue goes on with the next one. */
    @Test
    fun aRefusedSendIsDroppedAndTheNextTextStillGoesOut() {
        openedFromBobsPush()
        firestore.deniedWrites = "direct_chats/ann__bob"
        compose.onNode(hasSetTextAction()).performTextInput("Lost words")
        compose.onNodeWithText("Send").performClick()
        settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("PERMISSION_DENIED: Missing or insufficient permissions.", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithText("Lost words").assertDoesNotExist()

        firestore.deniedWrites = null
        compose.onNode(hasSetTextAction()).performTextInput("Second try")
        compose.onNodeWithText("Send").performClick()
        settle("Second try")
        written("Second try")
        assertEquals(listOf("Lunch at noon?", "Second try"), done(firestore.collection("direct_chats/ann__bob/messages").orderBy("createdAt").get()).documents.map { it.getString("text") })
    }

    /**
     * A long-pressed message is copied, forwarded to Saved Messages, answered or (one's own) edited; the reply quotes it
     * and the edit is written over it.
     */
    @Test
    fun aPickedMessageIsCopiedForwardedRepliedToAndEdited() {
        openedFromBobsPush()
        compose.onNodeWithText("Lunch at noon?").performTouchInput { longClick() }
        compose.onNodeWithText("Copy").performClick()
        val clipboard = ApplicationProvider.getApplicationContext<Context>().getSystemService(ClipboardManager::class.java)
        assertEquals("Lunch at noon?", clipboard.primaryClip!!.getItemAt(0).text.toString())

        compose.onNodeWithText("Lunch at noon?").performTouchInput { longClick() }
        compose.onNodeWithText("Forward").performClick()
        settleUntil { ShadowToast.getTextOfLatestToast() == "Forwarded to Saved Messages." }
        val saved = done(firestore.collection("saved_messages/ann/messages").get()).documents.single()
        assertEquals(listOf("Lunch at noon?", "chat", "ann__bob", "Bob", "m1"), listOf("text", "forwardedFromType", "forwardedFromId", "forwardedFromName", "forwardedFromMessageId").map { saved.getString(it) })

        compose.onNodeWithText("Lunch at noon?").performTouchInput { longClick() }
        compose.onNodeWithText("Reply").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Sure")
        compose.onNodeWithText("Send").performClick()
        settle("Sure")
        val messages = firestore.collection("direct_chats/ann__bob/messages")
        val reply = written("Sure")
        assertEquals(listOf("m1", "bob", "Lunch at noon?"), listOf(reply.getString("replyToMessageId"), reply.getString("replyToSenderUid"), reply.getString("replyToText")))

        compose.onNodeWithText("Sure").performTouchInput { longClick() }
        compose.onNodeWithText("Edit").performClick()
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("Sure, see you")
        compose.onNodeWithText("Save").performClick()
        settle("Sure, see you")
        val edited = done(messages.document(reply.id).get())
        assertEquals("Sure, see you", edited.getString("text"))
        assertTrue(edited.getLong("editedAt")!! > 0L)
        assertEquals("Sure, see you", done(firestore.document("direct_chats/ann__bob").get()).getString("lastMessage"))
    }

    /** One's own message is deleted from the thread, the server and the thread's summary; the peer's offers no delete. */
    @Test
    fun anOwnMessageIsDeletedAndTheSummaryFallsBackToTheOneBefore() {
        openedFromBobsPush()
        compose.onNodeWithText("Lunch at noon?").performTouchInput { longClick() }
        compose.onNodeWithText("Delete").assertDoesNotExist()
        compose.onNodeWithText("Copy").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Oops")
        compose.onNodeWithText("Send").performClick()
        val sent = written("Oops")
        settleUntil { done(firestore.document("direct_chats/ann__bob").get()).getString("lastMessage") == "Oops" }

        compose.onNodeWithText("Oops").performTouchInput { longClick() }
        compose.onNodeWithText("Delete").performClick()
        settleUntil { !done(firestore.document("direct_chats/ann__bob/messages/${sent.id}").get()).exists() }
        assertEquals(false, done(firestore.document("direct_chats/ann__bob/messages/${sent.id}").get()).exists())
        settleUntil { compose.onAllNodesWithText("Oops").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Oops").assertDoesNotExist()
        assertEquals("Lunch at noon?", done(firestore.document("direct_chats/ann__bob").get()).getString("lastMessage"))
    }

    /** A reaction picked on a message is stored on it (a second pick of the same one takes it off); an emoji goes out as a message. */
    @Test
    fun aReactionIsStoredOnTheMessageAndAnEmojiGoesOutAsAMessage() {
        openedFromBobsPush()
        val m1 = firestore.document("direct_chats/ann__bob/messages/m1")
        compose.onNodeWithText("Lunch at noon?").performTouchInput { longClick() }
        compose.onNodeWithText("\uD83D\uDC4D").performClick()
        settleUntil { (done(m1.get()).get("reactions") as List<*>?)?.isNotEmpty() == true }
        assertEquals(listOf(mapOf("emoji" to "\uD83D\uDC4D", "byUid" to "ann")), (done(m1.get()).get("reactions") as List<*>).map { (it as Map<*, *>).filterKeys { k -> k != "createdAt" } })
        settle("\uD83D\uDC4D")

        compose.onNodeWithText("Lunch at noon?").performTouchInput { longClick() }
        compose.onAllNodesWithText("\uD83D\uDC4D")[1].performClick()
        settleUntil { (done(m1.get()).get("reactions") as List<*>).isEmpty() }
        assertEquals(emptyList<Any>(), done(m1.get()).get("reactions"))

        compose.onNodeWithText("\u263A").performClick()
        compose.onNodeWithText("\u2764\uFE0F").performClick()
        settleUntil { compose.onAllNodesWithText("\u2764\uFE0F").fetchSemanticsNodes().size == 1 }
        assertEquals("ann", written("\u2764\uFE0F").getString("fromUid"))
        assertEquals("\u2764\uFE0F", pushes.poll(5, TimeUnit.SECONDS)!!.getString("message"))
    }

    /** The thread opens at its newest message; scrolled to its top, the page before the first message shown comes. */
    @Test
    fun theOlderPageComesWhenTheThreadsTopIsShown() {
        val start = System.currentTimeMillis() - 3_600_000L
        for (i in 1..60) done(firestore.document("direct_chats/ann__bob/messages/o$i").set(
            mapOf("fromUid" to "bob", "toUid" to "ann", "text" to "old $i", "createdAt" to start + i * 1000L, "seenByAdmin" to true),
        ))
        openedFromBobsPush()
        compose.onNodeWithText("old 1").assertDoesNotExist()
        compose.onNode(hasScrollAction()).performScrollToIndex(0)
        settleUntil { compose.onAllNodesWithText("old 1").fetchSemanticsNodes().isNotEmpty() || run { compose.onNode(hasScrollAction()).performScrollToIndex(0); false } }
        compose.onNodeWithText("old 1").assertExists()
    }

    /**
     * With a peer who has secure-chat keys, the thread waits for this device's secure chat: its readiness page
     * shows the preparation, which pauses when the backup cannot be read, and "Try again" runs it again.
     */
    @Test
    fun aSecureThreadWaitsOnTheReadinessPageWhilePreparationIsPaused() {
        done(firestore.document("e2ee_devices/bob/devices/1").set(mapOf("registrationId" to 7)))
        firestore.deniedReads = "e2ee_backups/"
        ActivityScenario.launch<MainActivity>(
            Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("open_chat_thread", "bob"),
        )
        settle("Secure chat preparation paused")
        compose.onNodeWithText("Lunch at noon?").assertDoesNotExist()
        assertEquals(AccountStatus.FAILED, SecureChatRecovery.state.value.phase)
        val revision = SecureChatRecovery.state.value
        compose.onNodeWithText("Try again").performClick()
        settleUntil { SecureChatRecovery.state.value !== revision }
        // The preparation ran again (a new state) and paused again.
        assertTrue(SecureChatRecovery.state.value !== revision)
        settle("Secure chat preparation paused")
    }

    /** Ann and Bob's chat as home's list reads it (its document: participants, last message), with Bob's unread text counted. */
    private fun bobsChatOnHome() = done(firestore.document("direct_chats/ann__bob").set(mapOf(
        "participants" to listOf("ann", "bob"), "lastMessage" to "Lunch at noon?", "lastMessageFromUid" to "bob",
        "lastMessageToUid" to "ann", "updatedAt" to System.currentTimeMillis(), "adminUnreadCount" to 1L,
    )))

    /** Home's Bob row tapped: the thread opens (its header's presence shows). */
    private fun openBobsRow() {
        settleUntil { compose.onAllNodesWithText("Search Chats").fetchSemanticsNodes().isNotEmpty() && compose.onAllNodesWithText("Bob").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("Bob").performClick()
        settle("last seen recently")
    }

    /** A row of home's chat list opens its thread (the other user's uid as the route's threadId). */
    @Test
    fun aChatRowOnHomeOpensTheThread() {
        bobsChatOnHome()
        ActivityScenario.launch(MainActivity::class.java)
        openBobsRow()
        compose.onNodeWithText("Lunch at noon?").assertExists()
    }

    /** A half-typed text is kept: the thread left and opened again shows it in its input. */
    @Test
    fun aHalfTypedTextIsThereWhenTheThreadIsOpenedAgain() {
        bobsChatOnHome()
        ActivityScenario.launch(MainActivity::class.java)
        openBobsRow()
        compose.onNode(hasSetTextAction()).performTextInput("See you at")
        compose.onNodeWithContentDescription("Back").performClick()
        openBobsRow()
        settle("See you at")
        compose.onNode(hasSetTextAction() and hasText("See you at")).assertExists()
    }

    /**
     * Chat info's Delete chat deletes the thread's messages for both, marks the chat's document (deleted by Ann, no last
     * message, its typing flag and counters reset) and goes back home, whose row keeps the chat without its old last
     * message. When Bob deletes the chat (his delete's writes), Ann's open thread closes.
     */
    @Test
    fun deleteChatRemovesTheMessagesForBothAndThePeersOpenThreadCloses() {
        bobsChatOnHome()
        ActivityScenario.launch(MainActivity::class.java)
        openBobsRow()
        compose.onNodeWithText("More").performClick()
        compose.onNodeWithText("Chat info").performClick()
        settle("Delete chat")
        compose.onNodeWithText("Delete chat").performClick()
        settle("Search Chats")
        settleUntil { compose.onAllNodesWithText("Lunch at noon?").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Lunch at noon?").assertDoesNotExist()
        compose.onNodeWithText("Bob").assertExists()
        assertTrue(done(firestore.collection("direct_chats/ann__bob/messages").get()).isEmpty)
        val chat = done(firestore.document("direct_chats/ann__bob").get())
        assertEquals(
            listOf("ann", "", false, 0L, 0L),
            listOf(chat.getString("deletedByUid"), chat.getString("lastMessage"), chat.getBoolean("adminTyping"), chat.getLong("userUnreadCount"), chat.getLong("adminUnreadCount")),
        )
        assertTrue(chat.get("deletedForBothAt") != null)

        // A new chat with Bob, open on Ann's side when Bob deletes it.
        bobsChatOnHome()
        done(firestore.document("direct_chats/ann__bob/messages/m2").set(
            mapOf("fromUid" to "bob", "toUid" to "ann", "text" to "Still there?", "createdAt" to System.currentTimeMillis(), "seenByAdmin" to false),
        ))
        openBobsRow()
        settle("Still there?")
        done(firestore.document("direct_chats/ann__bob/messages/m2").delete())
        done(firestore.document("direct_chats/ann__bob").set(
            mapOf("deletedForBothAt" to FieldValue.serverTimestamp(), "deletedByUid" to "bob", "lastMessage" to ""), SetOptions.merge(),
        ))
        settle("Search Chats")
        compose.onNodeWithText("last seen recently").assertDoesNotExist()
    }
}
