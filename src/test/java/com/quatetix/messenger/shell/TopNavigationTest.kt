package com.quatetix.messenger.shell

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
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
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import org.junit.Assert.assertTrue

/**
 * MainContent's top navigation, signed in: while the app is started the user is published online
 * on users/{uid}; home pushes the channel, whose page shows what channels/{id} holds; a swipe to the right pops it back to home; once the app
 * stops the user is offline.
 */
@RunWith(RobolectricTestRunner::class)
class TopNavigationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    private fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    /** Signs in Di's Google account; gives its uid. */
    private fun signedInAsDi(): String =
        done(FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-di", "di@example.org", "Di").idToken, null))).user!!.uid

    /** Signs in Di, who owns the channel "Di's board" with one post; gives Di's uid. */
    private fun signedInWithDisBoard(): String = signedInAsDi().also { uid ->
        val board = FirebaseFirestore.getInstance().collection("channels").document("ch-d")
        done(board.set(mapOf("ownerId" to uid, "name" to "Di's board", "bio" to "Plans and sketches")))
        done(board.collection("posts").document("p-1").set(mapOf("text" to "First sketch", "createdAt" to 1_000L, "views" to 0L, "authorRole" to "admin")))
    }

    /** Starts MainActivity and opens Di's board from home (its feed shows); gives the started activity. */
    private fun startedOnDisBoard() = Robolectric.buildActivity(MainActivity::class.java).setup().also {
        settle("Di's board")
        compose.onNodeWithText("Di's board").performClick()
        settle("First sketch")
    }

    private fun settle(text: String) {
        // Work on IO threads finishes in real time: past the rounds, wait up to 15 s.
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        while (round++ < 40 || System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()) return
            if (round >= 40) Thread.sleep(20)
        }
        compose.onNodeWithText(text, substring = true).assertExists()
    }

    @Test
    fun presenceAndSwipeBackFromTheChannel() {
        val uid = signedInAsDi()
        val users = FirebaseFirestore.getInstance().collection("users")
        done(users.document(uid).set(mapOf("displayName" to "Di")))
        done(FirebaseFirestore.getInstance().collection("channels").document("ch-d").set(mapOf("ownerId" to uid, "name" to "Di's board", "isPublic" to true, "bio" to "Plans and sketches")))

        val scenario = ActivityScenario.launch(MainActivity::class.java)
        settle("Di's board")
        assertEquals(true, done(users.document(uid).get()).getBoolean("online"))

        compose.onNodeWithText("Di's board").performClick()
        // The channel's page; its header opens the channel's info: its description and kind, as channels/{id} holds them.
        settle("0 subscribers")
        compose.onNodeWithText("Di's board").performClick()
        settle("Plans and sketches")
        compose.onNodeWithText("public channel").assertExists()
        compose.onRoot().performTouchInput { swipeRight() }
        settle("0 subscribers")
        compose.onRoot().performTouchInput { swipeRight() }
        settle("Search Chats")
        compose.onNodeWithContentDescription("Back").assertDoesNotExist()

        scenario.moveToState(Lifecycle.State.CREATED)
        ShadowLooper.idleMainLooper()
        assertEquals(false, done(users.document(uid).get()).getBoolean("online"))
        scenario.close()
    }

    /**
     * An economic-calendar tap brings home on its Tools tab, the instruments of the tap's currency found; a channel
     * opened after it stays through a recreate (the tap is not taken again).
     */
    @Test
    fun aChannelOpenedAfterACalendarTapStaysThroughARecreate() {
        signedInWithDisBoard()
        val tap = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).putExtra("open_economic_calendar", true).putExtra("currency", "JPY")

        ActivityScenario.launch<MainActivity>(tap).use { scenario ->
            settle("USDJPY")
            compose.onNodeWithText("EURUSD").assertDoesNotExist()
            compose.onAllNodesWithText("Chats").onFirst().performClick()
            settle("Di's board")
            compose.onNodeWithText("Di's board").performClick()
            settle("First sketch")
            scenario.recreate()
            repeat(20) { settle("First sketch") }
            compose.onNodeWithText("First sketch", substring = true).assertExists()
        }
    }

    /** The process ends in the background while the channel shows: the activity restored in a new process shows that channel again. */
    @Test
    fun theChannelShownWhenTheProcessEndedShowsAgainOnRestore() {
        signedInWithDisBoard()

        val first = startedOnDisBoard()
        val saved = Bundle()
        first.pause().saveInstanceState(saved)
        // What the system keeps of the stopped app: its state as parcelled then.
        val parcel = Parcel.obtain()
        parcel.writeBundle(saved)
        parcel.setDataPosition(0)
        val kept = parcel.readBundle(MainActivity::class.java.classLoader)!!
        parcel.recycle()
        first.stop().destroy()

        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(kept)
        settle("First sketch")
        compose.onNodeWithContentDescription("Back").assertExists()
        restored.pause().stop().destroy()
    }

    /**
     * A sign-in link opened from another app starts a second MainActivity over the shown channel; back from it
     * shows the channel again, which Android starts before it stops the link's activity: the app is on screen,
     * so the channel's own pushes stay quiet.
     */
    @Test
    fun theChannelShownAgainAfterALinksActivityIsLeftKeepsItsPushesQuiet() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val auth = FirebaseAuth.getInstance()
        val uid = signedInWithDisBoard()
        auth.sendSignInLinkToEmail("di@example.org", ActionCodeSettings.newBuilder().setUrl("https://quatetix.example/login").setHandleCodeInApp(true).build())
        context.getSharedPreferences("email_auth", Context.MODE_PRIVATE).edit().putString("pending_email", "di@example.org").commit()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(auth.sentSignInLinks.getValue("di@example.org"))).setClass(context, MainActivity::class.java)

        val app = startedOnDisBoard()
        // The link's activity comes over the app's, and back leaves it: each starts before the other stops.
        app.pause()
        val linkActivity = Robolectric.buildActivity(MainActivity::class.java, link).setup()
        app.stop()
        ShadowLooper.idleMainLooper()
        linkActivity.pause()
        app.restart().resume()
        linkActivity.stop().destroy()
        settle("First sketch")

        Robolectric.setupService(MyFirebaseMessagingService::class.java).onMessageReceived(RemoteMessage.Builder("push@example.org").setData(
            mapOf("type" to "channel", "channelId" to "ch-d", "postId" to "p-1", "channelName" to "Di's board", "body" to "New post", "recipientUid" to uid)).build())
        val posted = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.size
        app.pause().stop().destroy()
        assertEquals(0, posted)
    }

    /** A second MainActivity (a sign-in link from another app) over home, then back: the user stays online throughout. */
    @Test
    fun theUserStaysOnlineWhileALinksActivityComesOverTheAppAndIsLeft() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val auth = FirebaseAuth.getInstance()
        val uid = signedInAsDi()
        val user = FirebaseFirestore.getInstance().collection("users").document(uid)
        auth.sendSignInLinkToEmail("di@example.org", ActionCodeSettings.newBuilder().setUrl("https://quatetix.example/login").setHandleCodeInApp(true).build())
        context.getSharedPreferences("email_auth", Context.MODE_PRIVATE).edit().putString("pending_email", "di@example.org").commit()

        val app = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle("Search Chats")
        app.pause()
        val linkActivity = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse(auth.sentSignInLinks.getValue("di@example.org"))).setClass(context, MainActivity::class.java)).setup()
        app.stop()
        ShadowLooper.idleMainLooper()
        val overTheApp = done(user.get()).getBoolean("online")
        linkActivity.pause()
        app.restart().resume()
        linkActivity.stop().destroy()
        ShadowLooper.idleMainLooper()
        val backOnTheApp = done(user.get()).getBoolean("online")
        app.pause().stop().destroy()
        assertEquals(listOf(true, true), listOf(overTheApp, backOnTheApp))
    }

    /**
     * A small phone with a three-button navigation bar: the channel info's last control, the owner's "Delete channel",
     * scrolled into view, lies clear of the bar (the app draws behind the bars, and touches there go to the bar).
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-mdpi")
    fun theChannelPagesLastControlIsClearOfTheNavigationBar() {
        signedInWithDisBoard()

        val app = startedOnDisBoard()
        compose.onNodeWithText("Di's board").performClick()
        settle("Plans and sketches")
        val root = app.get().window.decorView
        // Robolectric's window has no bars: a 24 dp status bar and a 48 dp navigation bar are handed in.
        ViewCompat.dispatchApplyWindowInsets(root, WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
            .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build())
        root.requestLayout()
        compose.waitForIdle()
        val delete = compose.onNodeWithText("Delete channel").performScrollTo().fetchSemanticsNode().boundsInRoot
        app.pause().stop().destroy()
        assertTrue("Delete channel lies under the navigation bar (bottom ${delete.bottom} of ${root.height})", delete.bottom <= root.height - 48f)
    }
}
