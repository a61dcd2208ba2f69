/*
 * Runs MainActivity under Robolectric as the support account and checks that carol's admin chat is
 * listed and can be opened. The setup signs in the support uid, then seeds carol's user document
 * and an admin_chats document that names that uid as its admin. The test launches the activity
 * with extras that point at the support account's own thread, waits for carol's name and last
 * message to appear, then taps her row. Setup and teardown both clear Firestore persistence, and
 * teardown also resets CallStateHolder's open-chat request and signs out, so no state carries over
 * to the next test.
 */
package com.quatetix.messenger.home

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.media.CallStateHolder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.runDroppedComposeDispatch
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Talk to admin, as the support account: its talk_to_admin route (a push naming its own thread) lists the users'
 * admin_chats (ChatListContent2's effect, ChatSnapshotListener) with their names and last messages; a row opens
 * that user's thread.
 */
@RunWith(RobolectricTestRunner::class)
class AdminChatsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val firestore = FirebaseFirestore.getInstance()
    /**
     * The same uid is written as adminUid in the seeded chat and passed as the open_chat_thread
     * extra, so those values must stay equal.
     */
    private val admin = "kCJ5b85zeFNIv3cvZFgB3YfpR5c2"

    @Before
    fun carolWroteToSupport() {
        runDroppedComposeDispatch()
        firestore.clearPersistence()
        FirebaseAuth.getInstance().signIn(FirebaseUser(admin, "password", "Support", "support@example.org", null, null, false))
        // Idling the main looper after each write lets work queued by the write run before the
        // next step.
        firestore.document("users/carol").set(mapOf("displayName" to "Carol")).also { ShadowLooper.idleMainLooper() }
        firestore.document("admin_chats/carol").set(
            mapOf("userUid" to "carol", "adminUid" to admin, "lastMessage" to "My deposit is late", "updatedAt" to 5_000L,
                "lastMessageFromUid" to "carol", "adminUnreadCount" to 1L),
        ).also { ShadowLooper.idleMainLooper() }
    }

    @After
    fun clear() {
        CallStateHolder.openChatRequest.value = null
        FirebaseAuth.getInstance().signOut()
        firestore.clearPersistence()
    }

    /**
     * Each of up to 100 rounds advances the compose clock and idles the looper by 100 ms, about 10
     * s of virtual time in all. It returns as soon as a node holds the text; if none ever does,
     * the final assertExists fails.
     */
    private fun settle(text: String) {
        repeat(100) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()) return
        }
        compose.onNodeWithText(text, substring = true).assertExists()
    }

    @Test
    fun theSupportAccountListsUsersChatsAndOpensOne() {
        ActivityScenario.launch<MainActivity>(
            Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
                .putExtra("open_chat_thread", admin).putExtra("is_admin_open", true),
        )
        settle("Carol")
        compose.onNodeWithText("My deposit is late", substring = true).assertExists()
        compose.onNodeWithText("Carol").performClick()
        // The thread screen shows "last seen" text for the user, which confirms the tap opened
        // carol's thread.
        settle("last seen")
    }
}
