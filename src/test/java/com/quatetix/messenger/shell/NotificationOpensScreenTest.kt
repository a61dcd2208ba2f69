package com.quatetix.messenger.shell

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.view.WindowCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.media.CallStateHolder
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.util.MyFirebaseMessagingService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * A tapped channel notification opens its channel: MainActivity's extras become the pending
 * channel request, which MainContent's collector opens on top of home; a link that names no known
 * channel is dropped and home stays; an invest tap while a channel is open brings home back.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationOpensScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun signedIn() {
        val auth = FirebaseAuth.getInstance()
        val uid = done(auth.signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-cy", "cy@example.org", "Cy").idToken, null))).user!!.uid
        done(FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("displayName" to "Cy")))
        done(FirebaseFirestore.getInstance().collection("channels").document("ch-7").set(mapOf("ownerId" to uid, "name" to "Cy's desk", "bio" to "Daily notes")))
        // The channel's feed shows its post.
        done(FirebaseFirestore.getInstance().collection("channels").document("ch-7").collection("posts").document("p-1").set(mapOf("text" to "Daily notes", "createdAt" to 1_000L, "views" to 0L, "authorRole" to "admin")))
    }

    @After
    fun signedOut() {
        FirebaseAuth.getInstance().signOut()
        CallStateHolder.pendingRequest.value = null
        CallStateHolder.callStatusState.value = null
        CallStateHolder.openChatRequest.value = null
    }

    private fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    private fun tap(build: Intent.() -> Unit): ActivityScenario<MainActivity> =
        ActivityScenario.launch(Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).apply(build))

    private fun settle(until: () -> Boolean = { false }) {
        repeat(40) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (until()) return
        }
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun channelTapOpensTheChannel() {
        tap {
            putExtra("type", "channel")
            putExtra("open_channel", true)
            putExtra("channelId", "ch-7")
        }.use {
            settle { shown("0 subscribers") }
            settle { shown("Daily notes") }
            compose.onNodeWithText("Daily notes", substring = true).assertExists()
            // Handled: nothing is left to open again.
            assertNull(CallStateHolder.pendingRequest.value)
        }
    }

    /** A tap that names a post stays pending past the collector; the channel screen clears it once shown. */
    @Test
    fun aPostTapIsClearedOnceItsChannelShows() {
        tap {
            putExtra("open_channel", true)
            putExtra("channelId", "ch-7")
            putExtra("channelPostId", "p-1")
        }.use {
            settle { shown("Daily notes") }
            assertNull(CallStateHolder.pendingRequest.value)
        }
    }

    @Test
    fun aJoinedChannelOpensUnderItsName() {
        done(FirebaseFirestore.getInstance().collection("channels").document("ch-9").set(mapOf("ownerId" to "u-dee", "name" to "Dee's notes")))
        tap {
            putExtra("type", "channel")
            putExtra("open_channel", true)
            putExtra("channelId", "ch-9")
        }.use {
            settle { shown("0 subscribers") }
            settle { shown("Dee's notes") }
            assertTrue(shown("Dee's notes"))
            compose.onNodeWithText("ch-9").assertDoesNotExist()
        }
    }

    @Test
    fun anUnnamedChannelIsListedAsUntitled() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        done(FirebaseFirestore.getInstance().collection("channels").document("ch-8").set(mapOf("ownerId" to uid, "name" to " ")))
        tap { }.use {
            settle { shown("Cy's desk") }
            assertTrue(shown("Untitled channel"))
            compose.onNodeWithText("ch-8").assertDoesNotExist()
        }
    }

    @Test
    fun unknownChannelLinkIsDroppedAndHomeStays() {
        tap {
            putExtra("open_channel", true)
            putExtra("channelId", " ")
        }.use {
            settle { CallStateHolder.pendingRequest.value == null && shown("Search Chats") }
            assertNull(CallStateHolder.pendingRequest.value)
            compose.onNodeWithText("Search Chats").assertExists()
            compose.onNodeWithText("0 subscribers").assertDoesNotExist()
        }
    }

    @Test
    fun investTapBringsHomeBackOnTheInvestTab() {
        tap {
            putExtra("open_channel", true)
            putExtra("channelId", "ch-7")
        }.use { scenario ->
            settle { shown("Daily notes") }
            scenario.onActivity {
                InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(
                    it, Intent(it, MainActivity::class.java).putExtra("open_invest", true).putExtra("paymentId", "p-1"),
                )
            }
            // Home comes back on its Invest tab.
            settle { shown("Hybrid USDT wallet") && !shown("Daily notes") }
            compose.onNodeWithText("0 subscribers").assertDoesNotExist()
        }
    }

    @Test
    fun anOpenChannelsPostsAreNotNotifiedWhileItIsOnScreen() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java))
        fun post(channelId: String) = Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("push@example.org").setData(
                mapOf("type" to "channel", "channelId" to channelId, "postId" to "p-1", "channelName" to "Desk", "body" to "New post", "recipientUid" to uid),
            ).build(),
        )
        tap {
            putExtra("type", "channel")
            putExtra("open_channel", true)
            putExtra("channelId", "ch-7")
        }.use {
            settle { shown("Daily notes") }
            post("ch-7")
            assertEquals(0, posted.allNotifications.size)
            // Another channel's post still comes.
            post("ch-9")
            assertEquals(1, posted.allNotifications.size)
        }
    }

    /** An email link for another account opened while a channel is shown: the channel's pushes stay quiet for the account now signed in. */
    @Test
    fun anOpenChannelsClaimFollowsTheAccountAnEmailLinkSignsIn() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val auth = FirebaseAuth.getInstance()
        auth.sendSignInLinkToEmail("dee@example.org", ActionCodeSettings.newBuilder().setUrl("https://quatetix.example/login").setHandleCodeInApp(true).build())
        context.getSharedPreferences("email_auth", Context.MODE_PRIVATE).edit().putString("pending_email", "dee@example.org").putString("pending_purpose", "login").commit()
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java))
        // Driven by its controller: a scenario closing after an account switch waits for ever on the paused clock.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(context, MainActivity::class.java)
            .putExtra("type", "channel").putExtra("open_channel", true).putExtra("channelId", "ch-7")).setup()
        settle { shown("Daily notes") }
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(
            controller.get(), Intent(Intent.ACTION_VIEW, Uri.parse(auth.sentSignInLinks.getValue("dee@example.org"))).setClass(context, MainActivity::class.java),
        )
        settle { auth.currentUser?.email == "dee@example.org" }
        assertTrue(shown("Daily notes"))
        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(
            RemoteMessage.Builder("push@example.org").setData(
                mapOf("type" to "channel", "channelId" to "ch-7", "postId" to "p-2", "channelName" to "Desk", "body" to "New post", "recipientUid" to auth.currentUser!!.uid),
            ).build(),
        )
        val shownPushes = posted.allNotifications.size
        controller.pause().stop().destroy()
        // The channel is on screen for the account now signed in: its push is not posted.
        assertEquals(0, shownPushes)
    }
    /**
     * Another channel's tap while a channel's info shows: the info page has its light status-bar icons, and the new
     * channel's page, opened over it, the app's dark ones again (the info page put them back as it left).
     */
    @Test
    fun aChannelOpenedOverTheInfoPageGetsTheAppsStatusBarIconsBack() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val dees = FirebaseFirestore.getInstance().collection("channels").document("ch-5")
        done(dees.set(mapOf("ownerId" to "u-dee", "name" to "Dee's desk", "bio" to "Weekly notes")))
        done(dees.collection("posts").document("p-1").set(mapOf("text" to "Weekly notes", "createdAt" to 1_000L, "views" to 0L, "authorRole" to "admin")))
        fun open(id: String) = Intent(context, MainActivity::class.java).putExtra("type", "channel").putExtra("open_channel", true).putExtra("channelId", id)
        val controller = Robolectric.buildActivity(MainActivity::class.java, open("ch-7")).setup()
        val window = controller.get().window
        fun lightIcons() = WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars
        settle { shown("Daily notes") }
        compose.onNodeWithText("Cy's desk").performClick()
        settle { shown("Mute notifications") && !shown("Daily notes") }
        val onInfo = lightIcons()
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(controller.get(), open("ch-5"))
        settle { shown("Weekly notes") && !shown("Mute notifications") }
        val onPage = lightIcons()
        controller.pause().stop().destroy()
        assertFalse(onInfo)
        assertTrue(onPage)
    }

    /**
     * A chat notification's tap (Wren's message) opens her thread at that message; the open request is then cleared, so a
     * later plain start of the app shows home, not the thread again.
     */
    @Test
    fun aChatTapOpensItsThreadAndALaterStartShowsHome() {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val firestore = FirebaseFirestore.getInstance()
        done(firestore.collection("users").document("wren-uid").set(mapOf("displayName" to "Wren")))
        done(firestore.document("direct_chats/${listOf(uid, "wren-uid").sorted().joinToString("__")}/messages/msg-w-41").set(
            mapOf("fromUid" to "wren-uid", "toUid" to uid, "text" to "Are the slides ready for Thursday?", "createdAt" to System.currentTimeMillis(), "seenByAdmin" to false),
        ))
        tap {
            putExtra("type", "chat")
            putExtra("open_chat_thread", "wren-uid")
            putExtra("chatMessageId", "msg-w-41")
        }.use {
            settle { shown("last seen recently") && shown("Are the slides ready for Thursday?") }
            assertTrue(shown("Are the slides ready for Thursday?"))
        }
        tap { }.use {
            // Long enough for the collector to have opened a request still left.
            settle { shown("last seen recently") }
            compose.onNodeWithText("Search Chats").assertExists()
            compose.onNodeWithText("last seen recently").assertDoesNotExist()
            assertNull(CallStateHolder.openChatRequest.value)
        }
    }

    /**
     * The app reopened from recents after back left it: Android starts the activity again with the intent that began
     * its task, here a channel tap already opened once. Home shows, not the channel again.
     */
    @Test
    fun aTapIsNotOpenedAgainWhenRecentsReopenTheApp() {
        tap {
            putExtra("type", "channel")
            putExtra("open_channel", true)
            putExtra("channelId", "ch-7")
            addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
        }.use {
            settle { shown("Daily notes") }
            assertNull(CallStateHolder.pendingRequest.value)
            compose.onNodeWithText("Search Chats").assertExists()
            compose.onNodeWithText("0 subscribers").assertDoesNotExist()
        }
    }
}
