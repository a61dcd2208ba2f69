package com.quatetix.messenger.shell

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import app.signin.ChannelStatus
import app.signin.ChannelUiState
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** Sign out from home: the Firebase session ends and the app starts afresh on login, with nothing behind it. */
@RunWith(RobolectricTestRunner::class)
class SignOutTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    @After
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    /** A Google account signed in, with users/{uid} holding [username]; returns its uid. */
    private fun signedInAs(username: String, name: String): String {
        val account = GoogleSignIn.account("g-$username", "$username@example.org", name)
        val uid = FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null)).result.user!!.uid
        FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("username" to username))
        return uid
    }

    private fun waitForText(text: String) {
        // Work on IO threads finishes in real time: past the rounds, wait up to 15 s.
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        while (round++ < 50 || System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) return
            if (round >= 50) Thread.sleep(20)
        }
        compose.onNodeWithText(text).assertExists()
    }

    @Test
    fun signOutFromHomeReturnsToLogin() {
        val auth = FirebaseAuth.getInstance()
        signedInAs("lin", "Lin")
        ShadowLooper.idleMainLooper()

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("@lin")
            // The launch splash swallows taps until it has revealed the app.
            repeat(20) { compose.mainClock.advanceTimeBy(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
            // Sign Out is on the Profile tab's page.
            compose.onNodeWithText("Profile").performClick()
            waitForText("Sign Out")
            compose.onNodeWithText("Sign Out").performClick()
            waitForText("Sign in with Google")
            assertNull(auth.currentUser)
            scenario.onActivity { activity ->
                assertEquals(ChannelStatus.Idle, ViewModelProvider(activity)[ChannelUiState::class.java].status.value)
                // Login is the only screen now: back leaves the app instead of returning home.
                activity.onBackPressedDispatcher.onBackPressed()
                assertTrue(activity.isFinishing)
            }
        }
    }

    /** While "Signing out…" covers home, a tap on the cover reaches nothing beneath it (not the channel row under it). */
    @Test
    fun theSigningOutCoverTakesTaps() {
        val uid = signedInAs("kit", "Kit")
        FirebaseFirestore.getInstance().collection("channels").document("ch-kit").set(mapOf("ownerId" to uid, "name" to "Kit's notes"))
        ShadowLooper.idleMainLooper()

        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            waitForText("Kit's notes")
            repeat(20) { compose.mainClock.advanceTimeBy(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) }
            // The stand-ins finish a sign-out within one frame: hold the status where the cover shows.
            var uiState: ChannelUiState? = null
            scenario.onActivity { uiState = ViewModelProvider(it)[ChannelUiState::class.java] }
            val status = uiState!!.status
            status.value = ChannelStatus.SigningOut
            waitForText("Signing out\u2026")
            compose.onNodeWithText("Kit's notes").performClick()
            waitForText("Signing out\u2026")
            compose.onNodeWithText("0 subscribers").assertDoesNotExist()
            status.value = ChannelStatus.Idle
            compose.waitForIdle()
        }
    }
}
