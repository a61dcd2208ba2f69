package com.quatetix.messenger.shell

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.media.CallStateHolder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/**
 * MainContent's start: signed out it opens on login; "Sign in with Google" through the Google
 * stand-in signs in to Firebase, users/{uid} is read and home shows that profile; a failed
 * sign-in, or an account without an ID token, stays on login and shows its error.
 */
@RunWith(RobolectricTestRunner::class)
class SignInFlowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    // The auth stand-in lives for the whole test process: each test starts and ends signed out.
    @Before
    @After
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    /** Clicks the button and answers the account chooser with [result] as Google's activity would. */
    private fun signInWith(scenario: ActivityScenario<MainActivity>, result: Intent, beforeResult: () -> Unit = {}) {
        // The launch splash swallows taps until it has revealed the app.
        repeat(20) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
        }
        compose.onNodeWithText("Sign in with Google").performClick()
        beforeResult()
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", started.intent.action)
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, result)
        }
    }

    /** The stand-ins complete on the main thread, which is this test's thread. */
    private fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    /** An account that signed in with Google before (users/{uid} holds [username]) and is signed out now: its uid. */
    private fun returningAccount(account: GoogleSignInAccount, username: String): String {
        val auth = FirebaseAuth.getInstance()
        val uid = done(auth.signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))).user!!.uid
        auth.signOut()
        done(FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("username" to username)))
        return uid
    }

    private fun waitForText(text: String) {
        // Work on IO threads finishes in real time: past the rounds, wait up to 15 s.
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        while (round++ < 50 || System.currentTimeMillis() < deadline) {
            // Composition effects run on the test clock, view models on the main looper's.
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()) return
            if (round >= 50) Thread.sleep(20)
        }
        compose.onNodeWithText(text, substring = true).assertIsDisplayed()
    }

    @Test
    fun googleSignInLeadsThroughUsersDocToHome() {
        val account = GoogleSignIn.account("g-ada", "ada@example.org", "Ada Lovelace")
        // The uid Firebase gives this Google account, to give it a users/{uid} document first.
        val auth = FirebaseAuth.getInstance()
        val uid = returningAccount(account, "ada")
        // The login screen's session step changes its status line within one main-thread task here: record every state write.
        val written = mutableListOf<Any?>()
        // Read unobserved: a read inside a writer (a lazy list writes its states while it measures) would tie the writer to its own write.
        val observer = Snapshot.registerGlobalWriteObserver { (it as? State<*>)?.let { state -> written += Snapshot.withoutReadObservation { state.value } } }
        try {
            ActivityScenario.launch(MainActivity::class.java).use { scenario ->
                waitForText("Sign in with Google")
                signInWith(scenario, GoogleSignIn.resultIntent(account))
                waitForText("@ada")
                compose.onNodeWithText("Ada Lovelace").assertIsDisplayed()
                assertEquals(uid, auth.currentUser?.uid)
                val doc = done(FirebaseFirestore.getInstance().collection("users").document(uid).get())
                assertEquals("ada@example.org", doc.getString("email"))
            }
        } finally {
            observer.dispose()
        }
        assertTrue(written.containsAll(listOf("Checking your Lumora profile", "Syncing your conversations")))
    }

    /** A channel notification tapped while signed out waits for the sign-in to reach home, then opens. */
    @Test
    fun aChannelTapOnASignedOutStartOpensOnceSignedIn() {
        val account = GoogleSignIn.account("g-flo", "flo@example.org", "Flo")
        val uid = returningAccount(account, "flo")
        done(FirebaseFirestore.getInstance().collection("channels").document("ch-flo").set(mapOf("ownerId" to uid, "name" to "Flo's field", "bio" to "Field notes")))
        done(FirebaseFirestore.getInstance().collection("channels").document("ch-flo").collection("posts").document("p-1").set(mapOf("text" to "Field notes", "createdAt" to 1_000L, "views" to 0L, "authorRole" to "admin")))
        val tap = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .putExtra("type", "channel").putExtra("open_channel", true).putExtra("channelId", "ch-flo")
        ActivityScenario.launch<MainActivity>(tap).use { scenario ->
            waitForText("Sign in with Google")
            signInWith(scenario, GoogleSignIn.resultIntent(account))
            waitForText("Field notes")
            assertEquals(null, CallStateHolder.pendingRequest.value)
        }
    }

    /** The activity recreated in the sign-in's last step ("Opening QUATETIX", 160 ms): the account is in, and no error is told. */
    @Test
    fun aSignInCutShortByARecreateTellsNoError() {
        val account = GoogleSignIn.account("g-cy", "cy@example.org", "Cy")
        val uid = returningAccount(account, "cy")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Sign in with Google")
            // The test clock stands still, so the session step waits in its pause when the activity is recreated.
            signInWith(scenario, GoogleSignIn.resultIntent(account)) { compose.mainClock.autoAdvance = false }
            ShadowLooper.idleMainLooper()
            scenario.recreate()
            compose.mainClock.autoAdvance = true
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            compose.waitForIdle()
            assertEquals(uid, FirebaseAuth.getInstance().currentUser?.uid)
            assertEquals(null, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun failedSignInShowsItsErrorAndStaysOnLogin() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Sign in with Google")
            // Google's activity answered without an account: the user backed out (SIGN_IN_CANCELLED).
            signInWith(scenario, Intent().putExtra("googleSignInStatus", com.google.android.gms.common.api.Status(12501)))
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            // The ApiException's message: the status code and the (absent) status message.
            assertEquals("12501: ", ShadowToast.getTextOfLatestToast())
            assertEquals(null, FirebaseAuth.getInstance().currentUser)
            waitForText("Sign in with Google")
        }
    }

    @Test
    fun accountWithoutIdTokenIsRefusedBeforeFirebase() {
        val noToken = GoogleSignInAccount.zaa("g-bo", null, "bo@example.org", "Bo", "Bo", null, null, Long.MAX_VALUE / 1000, "g-bo", HashSet<com.google.android.gms.common.api.Scope>())
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Sign in with Google")
            signInWith(scenario, GoogleSignIn.resultIntent(noToken))
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            assertTrue(ShadowToast.getTextOfLatestToast().contains("Google account token missing"))
            assertEquals(null, FirebaseAuth.getInstance().currentUser)
            waitForText("Sign in with Google")
        }
    }

    @Test
    fun signedInStartOpensHomeAndItsChannel() {
        val auth = FirebaseAuth.getInstance()
        val uid = done(auth.signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-bo", "bo@example.org", "Bo").idToken, null))).user!!.uid
        done(FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("displayName" to "Bo")))
        done(FirebaseFirestore.getInstance().collection("channels").document("ch-1").set(mapOf("ownerId" to uid, "name" to "Bo's news")))

        ActivityScenario.launch(MainActivity::class.java).use {
            waitForText("Bo's news")
            compose.onNodeWithText("Sign in with Google").assertDoesNotExist()
            compose.onNodeWithText("Bo's news").performClick()
            waitForText("0 subscribers")
            compose.onNodeWithContentDescription("Back").performClick()
            waitForText("Search Chats")
        }
    }
}
