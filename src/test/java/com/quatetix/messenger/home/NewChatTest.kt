package com.quatetix.messenger.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** A new chat from home: the new-chat page's contacts search finds a user by @username, and the pick opens the chat. */
@RunWith(RobolectricTestRunner::class)
class NewChatTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    private fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    private fun settle(text: String) {
        repeat(40) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()) return
        }
        compose.onNodeWithText(text).assertExists()
    }

    @Test
    fun aUserFoundByUsernameOpensTheChatAndAnUnknownOneIsTold() {
        val uid = done(FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-nc", "nc@example.org", "Nils").idToken, null))).user!!.uid
        val users = FirebaseFirestore.getInstance().collection("users")
        done(users.document(uid).set(mapOf("displayName" to "Nils", "username" to "nils")))
        done(users.document("cy-uid").set(mapOf("displayName" to "Cy Rus", "username" to "cyrus")))
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("New chat")
            compose.onNodeWithText("New chat").performScrollTo().performClick()
            settle("New Chat")
            compose.onNodeWithText("Search by name, @username or email").performTextInput("@nobodyhere")
            settle("No user found with that username or email")
            compose.onNodeWithText("@nobodyhere").performTextReplacement("@cyrus")
            settle("Cy Rus")
            compose.onNodeWithText("Cy Rus").performClick()
            settle("Send")
        }
    }
}
