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

    private fun settleUntil(done: () -> Boolean) {
        repeat(60) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (done()) return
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
        settleUntil { texts() == listOf("Buy milk") }
        assertEquals(listOf("Buy milk"), texts())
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
}
