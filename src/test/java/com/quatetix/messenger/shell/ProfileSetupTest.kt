package com.quatetix.messenger.shell

import android.app.Activity
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A new Google account (no username yet) completes its profile before home: its name (full_name),
 * then a username (username_setup) that is checked as it is typed: an invalid and a taken name show
 * their errors and cannot be saved, a free one (retyped in another form of the same name) is saved and home shows it.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileSetupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    @After
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    private fun settle() {
        repeat(5) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
        }
    }

    private fun waitForText(text: String) {
        // Work on IO threads finishes in real time: past the rounds, wait up to 15 s.
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        while (round++ < 50 || System.currentTimeMillis() < deadline) {
            settle()
            if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) return
            if (round >= 50) Thread.sleep(20)
        }
        compose.onNodeWithText(text).assertExists()
    }

    private fun field(index: Int) = compose.onAllNodes(hasSetTextAction())[index]

    @Test
    fun newAccountSetsNameAndUsernameThenReachesHome() {
        val db = FirebaseFirestore.getInstance()
        // Another account already holds "grace".
        db.collection("users").document("someone-else").set(mapOf("username" to "grace"))
        ShadowLooper.idleMainLooper()

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Sign in with Google")
            // The launch splash swallows taps until it has revealed the app.
            repeat(4) { settle() }
            compose.onNodeWithText("Sign in with Google").performClick()
            scenario.onActivity { activity ->
                val started = shadowOf(activity).nextStartedActivityForResult
                shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                    GoogleSignIn.resultIntent(GoogleSignIn.account("g-grace", "grace@example.org", "Grace Hopper")))
            }

            // full_name, prefilled from the Google account; a one-letter first name is refused.
            waitForText("Your name")
            field(0).performTextReplacement("G")
            compose.onNodeWithText("Continue").performClick()
            waitForText("Enter your first name.")
            field(0).performTextReplacement("Grace")
            compose.onNodeWithText("Continue").performClick()

            // username_setup: invalid, taken, then free.
            waitForText("Choose a username")
            field(0).performTextReplacement("g!")
            waitForText("Use 3-20 letters, numbers, or underscores")
            field(0).performTextReplacement("grace")
            waitForText("Username already taken")
            field(0).performTextReplacement("Grace_H")
            waitForText("Username available")
            // The same name again with an @ and a keyboard's trailing space: no new lookup, and it stays available.
            field(0).performTextReplacement("@grace_h ")
            waitForText("Username available")
            compose.onNodeWithText("Continue").performClick()

            waitForText("@grace_h")
            compose.onNodeWithText("Grace Hopper").assertExists()
            val uid = FirebaseAuth.getInstance().currentUser!!.uid
            ShadowLooper.idleMainLooper()
            val user = db.collection("users").document(uid).get().result
            assertEquals("Grace", user.getString("firstName"))
            assertEquals("Hopper", user.getString("lastName"))
            assertEquals(uid, db.collection("usernames").document("grace_h").get().result.getString("uid"))
        }
    }
}
