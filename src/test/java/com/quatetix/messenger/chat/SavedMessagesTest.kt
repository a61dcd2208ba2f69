package com.quatetix.messenger.chat

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.signin.ChannelUiState
import app.signin.signOutOfApp
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.runDroppedComposeDispatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** Saved Messages from home's row: a note written, edited and deleted, each kept in saved_messages/{uid} with the thread's preview. */
@RunWith(RobolectricTestRunner::class)
class SavedMessagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val firestore = FirebaseFirestore.getInstance()
    private val notes = firestore.collection("saved_messages/cy/messages")

    @Before
    fun cy() {
        runDroppedComposeDispatch()
        firestore.clearPersistence()
        FirebaseAuth.getInstance().signIn(FirebaseUser("cy", "password", "Cy", "cy@example.org", null, null, false))
        done(firestore.collection("users").document("cy").set(mapOf("displayName" to "Cy")))
    }

    @After
    fun signedOut() {
        runBlocking { signOutOfApp(ChannelUiState(), ApplicationProvider.getApplicationContext()) }
        firestore.clearPersistence()
    }

    private fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    /** Runs the app's clock until [done]; the file delete goes to the server on another thread, so it also waits up to 15 s in real time. */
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

    private fun texts() = done(notes.get()).documents.map { it.getString("text") }

    private fun preview() = done(firestore.document("saved_messages/cy").get()).getString("lastMessage")

    @Test
    fun aNoteIsWrittenEditedAndDeleted() {
        ActivityScenario.launch(MainActivity::class.java)
        settle("Saved Messages")
        compose.onNodeWithText("Saved Messages").performClick()
        settle("Send")

        compose.onNode(hasSetTextAction()).performTextInput("Buy milk")
        compose.onNodeWithText("Send").performClick()
        settle("Buy milk")
        // Once the snapshot holds the stored note, its row's pending clock is gone.
        fun clocks() = compose.onAllNodesWithText("\u23F1", substring = true).fetchSemanticsNodes()
        settleUntil { texts() == listOf("Buy milk") && clocks().isEmpty() }
        assertEquals(listOf("Buy milk"), texts())
        assertEquals(0, clocks().size)
        assertEquals("Buy milk", preview())

        compose.onNodeWithText("Buy milk").performTouchInput { longClick() }
        compose.onNodeWithText("Edit").performClick()
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("Buy oat milk")
        compose.onNodeWithText("Save").performClick()
        settleUntil { texts() == listOf("Buy oat milk") }
        assertEquals(listOf("Buy oat milk"), texts())
        assertEquals("Buy oat milk", preview())

        compose.onNodeWithText("Buy oat milk").performTouchInput { longClick() }
        compose.onNodeWithText("Delete").performClick()
        settleUntil { texts().isEmpty() }
        assertEquals(emptyList<String>(), texts())
        assertEquals("", preview())
        compose.onNodeWithText("Buy oat milk").assertDoesNotExist()
    }

    /** A note with a file kept in Saved Messages' storage takes its file with it: /saved/delete gets its key before the note goes. */
    @Test
    fun aNotesFileIsDeletedFromTheServerWithTheNote() {
        val keys = LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/saved/delete") { exchange ->
                keys.add(exchange.requestHeaders.getFirst("X-File-Key") + " " + exchange.requestMethod)
                exchange.sendResponseHeaders(200, 2)
                exchange.responseBody.use { it.write("{}".toByteArray()) }
            }
            start()
        }
        System.setProperty("media.upload.url", "http://127.0.0.1:${server.address.port}")
        try {
            done(notes.document("n1").set(mapOf(
                "text" to "Plan", "fileUrl" to "http://127.0.0.1:${server.address.port}/files/k1", "fileKey" to "k1",
                "fileName" to "plan.pdf", "mimeType" to "application/pdf", "fileSizeBytes" to 1000L, "createdAtMs" to System.currentTimeMillis(),
            )))
            ActivityScenario.launch(MainActivity::class.java)
            settle("Saved Messages")
            compose.onNodeWithText("Saved Messages").performClick()
            settle("Plan")

            compose.onNodeWithText("Plan").performTouchInput { longClick() }
            compose.onNodeWithText("Delete").performClick()
            settleUntil { texts().isEmpty() }
            assertEquals("k1 DELETE", keys.poll(5, TimeUnit.SECONDS))
            assertEquals(emptyList<String>(), texts())
        } finally {
            server.stop(0)
            System.clearProperty("media.upload.url")
        }
    }
}
