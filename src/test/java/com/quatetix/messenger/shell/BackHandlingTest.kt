/*
 * Drives one signed-in MainActivity through the back dispatcher: it seeds a channel the user owns,
 * opens it from home, then feeds predictive-gesture events and plain backs. done and settle pump
 * the main looper and the Compose clock, since Robolectric runs neither on its own. Visible text
 * and ShadowToast's latest toast show which screen or warning each back produced.
 */
package com.quatetix.messenger.shell

import androidx.activity.BackEventCompat
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * Back, signed in: in the channel a predictive back gesture that is cancelled keeps the channel and
 * one that completes returns home; on home the first back only warns, a second one within two
 * seconds leaves the app, and after the two seconds back only warns again.
 */
@RunWith(RobolectricTestRunner::class)
class BackHandlingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    /**
     * Idles the main looper before reading the result so the task's posted work has run first.
     */
    private fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    private fun settle(text: String? = null) {
        // Work on IO threads finishes in real time: past the rounds, wait up to 15 s.
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        // Runs at least 30 rounds of 100 ms (3 s of clock time); with text it keeps going until
        // the text shows or the 15 s real deadline passes.
        while (round++ < 30 || (text != null && System.currentTimeMillis() < deadline)) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            // Returns early, even inside the first 30 rounds, once the text is on screen.
            if (text != null && compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) return
            if (round >= 30) Thread.sleep(20)
        }
        // Reached only on timeout, so a missing text fails here with the node assertion's message.
        if (text != null) compose.onNodeWithText(text).assertExists()
    }

    /**
     * A touch at x 10, y 400 swiping from the left edge; only the progress varies between events.
     */
    private fun gesture(progress: Float) = BackEventCompat(10f, 400f, progress, BackEventCompat.EDGE_LEFT)

    @Test
    fun predictiveBackInTheChannelThenDoubleBackToExitOnHome() {
        val auth = FirebaseAuth.getInstance()
        val uid = done(auth.signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-ed", "ed@example.org", "Ed").idToken, null))).user!!.uid
        // The user owns the channel, so it is listed on home and opening it shows its subscriber
        // count.
        done(FirebaseFirestore.getInstance().collection("channels").document("ch-e").set(mapOf("ownerId" to uid, "name" to "Ed's log")))

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            lateinit var activity: MainActivity
            scenario.onActivity { activity = it }
            val back = activity.onBackPressedDispatcher
            settle("Ed's log")
            compose.onNodeWithText("Ed's log").performClick()
            settle("0 subscribers")

            back.dispatchOnBackStarted(gesture(0f))
            back.dispatchOnBackProgressed(gesture(0.4f))
            // Cancelling after 0.4 progress must leave the channel, still showing "0 subscribers".
            back.dispatchOnBackCancelled()
            settle()
            compose.onNodeWithText("0 subscribers").assertExists()

            back.dispatchOnBackStarted(gesture(0f))
            back.dispatchOnBackProgressed(gesture(0.8f))
            // onBackPressed after a started gesture completes it, as releasing the swipe would.
            back.onBackPressed()
            settle("Search Chats")
            compose.onNodeWithText("0 subscribers").assertDoesNotExist()

            back.onBackPressed()
            assertEquals("Press back again to exit the App", ShadowToast.getTextOfLatestToast())
            assertFalse(activity.isFinishing)
            // The warning lapses after two seconds: the next back warns again.
            settle()
            // settle() above advanced 3000 ms, past the 2000 ms window; reset means the next
            // assertion sees only a new toast.
            ShadowToast.reset()
            back.onBackPressed()
            assertEquals("Press back again to exit the App", ShadowToast.getTextOfLatestToast())
            assertFalse(activity.isFinishing)
            // This back comes within the window opened by the back before it, so the activity
            // finishes.
            back.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }
}
