package com.quatetix.messenger.home

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performFirstLinkClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.emoji.ContactDiscovery
import app.call.CallManager
import app.chat.directChatId
import app.emoji.SettingsStore
import androidx.datastore.preferences.core.edit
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import coil.imageLoader
import coil.memory.MemoryCache
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

/** The home screen from MainActivity: its tabs and the Chats tab's list of the user's direct chats. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    private fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    /** Runs the app's clock until [text] shows (or, [gone], no longer shows); store writes (a mute's DataStore edit) finish on other threads, so it also waits up to 15 s in real time. */
    private fun settle(text: String, substring: Boolean = false, gone: Boolean = false) {
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        while (round++ < 40 || System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() != gone) return
            if (round >= 40) Thread.sleep(20)
        }
        if (gone) compose.onNodeWithText(text, substring).assertDoesNotExist() else compose.onNodeWithText(text, substring).assertExists()
    }

    /** Scrolls home's chat list to the row that shows [text]. */
    private fun scrollTo(text: String) =
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Search Chats"))).performScrollToNode(hasText(text))

    /** Selects the channel [name] on home by a long press and confirms the selection's Leave in the leave dialog: its countdown's Undo shows. */
    private fun leaveFromHome(name: String) {
        compose.onNodeWithText(name).performScrollTo().performTouchInput { longClick() }
        settle("Leave")
        compose.onNodeWithText("Leave").performClick()
        settle("Leave Channel")
        compose.onNodeWithText("Leave").performClick()
        settle("Undo")
    }

    /** The Chats tab's search field (SearchBarContent's text field; "Search Chats" is its placeholder beside it). */
    private fun searchField() = compose.onNode(hasSetTextAction())

    /** Signs in Ann, who has the direct chat [chatId] with Bo whose last message Bo sent (the store and the archive are kept per process: each test its own account and chat); gives Ann's uid. */
    private fun annWithAChatFromBo(chatId: String, updatedAt: Long = System.currentTimeMillis()): String {
        val uid = done(FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-ann-$chatId", "ann@example.org", "Ann").idToken, null))).user!!.uid
        val db = FirebaseFirestore.getInstance()
        done(db.collection("users").document(uid).set(mapOf("displayName" to "Ann", "username" to "ann")))
        done(db.collection("users").document("bo").set(mapOf("displayName" to "Bo Lind", "username" to "bo")))
        done(db.collection("direct_chats").document(chatId).set(mapOf(
            "participants" to listOf("bo", uid), "lastMessage" to "See you at noon", "lastMessageFromUid" to "bo",
            "lastMessageToUid" to uid, "updatedAt" to updatedAt,
        )))
        return uid
    }

    @Test
    fun tabsSwitchPages() {
        annWithAChatFromBo("c-tabs")
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Search Chats")
            compose.onNodeWithText("Profile").performClick()
            settle("Sign Out")
            compose.onNodeWithText("Settings").performClick()
            settle("Privacy & Security")
            compose.onNodeWithText("Chats").performClick()
            settle("Search Chats")
            compose.onNodeWithText("Sign Out").assertDoesNotExist()
        }
    }

    /** The chat shows its user's name, last message, its time and unread badge; a search finds it or tells of no match, its close button clears it; archived, it moves to the archived list, which has its own search and unarchives it. */
    @Test
    fun chatListSearchAndArchive() {
        val at = System.currentTimeMillis()
        annWithAChatFromBo("c-search", at)
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Bo Lind")
            compose.onNodeWithText("See you at noon").assertExists()
            compose.onNodeWithText(java.text.SimpleDateFormat("HH:mm", java.util.Locale.getDefault()).format(java.util.Date(at))).assertExists()
            compose.onNodeWithText("1").assertExists()
            searchField().performTextInput("nobody")
            settle("No chats found")
            compose.onNodeWithText("Bo Lind").assertDoesNotExist()
            compose.onNodeWithText("nobody").performTextClearance()
            searchField().performTextInput("noon")
            settle("Bo Lind")
            // The search bar's close button (beside the field) clears the query.
            compose.onNode(hasClickAction() and hasAnySibling(hasSetTextAction())).performClick()
            settle("Saved Messages")
            compose.onNodeWithText("Search Chats").assertExists()
            compose.onNodeWithText("Bo Lind").performTouchInput { longClick() }
            settle("Archive")
            compose.onNodeWithText("Archive").performClick()
            settle("Archived Chats")
            compose.onNodeWithText("Bo Lind").assertDoesNotExist()
            compose.onNodeWithText("Archived Chats").performClick()
            settle("Bo Lind")
            // The archived list's own search: a query with no match leaves no row; its close button brings them back.
            compose.onNode(hasContentDescription("Search")).performClick()
            settle("Bo Lind")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("nobody")
            settle("nobody")
            compose.onNodeWithText("Bo Lind").assertDoesNotExist()
            compose.onAllNodes(hasClickAction() and hasAnySibling(hasSetTextAction())).onLast().performClick()
            settle("Bo Lind")
            compose.onNode(hasContentDescription("Search")).assertExists()
            // Selected there (once the archive's snackbar no longer covers its row), it goes back to the chats by the top
            // bar's "Unarchive selected"; the bar's back closes the list.
            settle("Chat archived", gone = true)
            compose.onNodeWithText("Bo Lind").performTouchInput { longClick() }
            compose.onNode(hasContentDescription("Unarchive selected")).performClick()
            compose.onNode(hasContentDescription("Back")).performClick()
            settle("Bo Lind")
            compose.onNodeWithText("Archived Chats").assertDoesNotExist()
        }
    }

    /** A tap opens the chat's thread with its user; a swipe archives the chat, and Undo brings it back. */
    @Test
    fun aTapOpensTheThreadAndASwipeArchivesWithUndo() {
        annWithAChatFromBo("c-swipe")
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Bo Lind")
            compose.onNodeWithText("Bo Lind").performTouchInput { swipeLeft() }
            settle("Undo")
            compose.onNodeWithText("Archived Chats").assertExists()
            compose.onNodeWithText("Undo").performClick()
            settle("Bo Lind")
            compose.onNodeWithText("Archived Chats").assertDoesNotExist()
            compose.onNodeWithText("Bo Lind").performClick()
            settle("Send")
        }
    }

    /** As the list shows, the chat's user photo (served here; the rows draw initials) is fetched ahead into the image memory cache under its URL. */
    @Test
    fun theChatUsersPhotoIsPrefetchedAsTheListShows() {
        val png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
        val asked = java.util.concurrent.CopyOnWriteArrayList<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex -> asked += ex.requestURI.path; ex.sendResponseHeaders(200, png.size.toLong()); ex.responseBody.use { it.write(png) } }
            start()
        }
        try {
            annWithAChatFromBo("c-photo")
            val url = "http://127.0.0.1:${server.address.port}/bo.png"
            done(FirebaseFirestore.getInstance().collection("users").document("bo").update("profileImageUrl", url))
            ActivityScenario.launch(MainActivity::class.java).use {
                settle("Bo Lind")
                val loader = ApplicationProvider.getApplicationContext<android.content.Context>().imageLoader
                val deadline = System.currentTimeMillis() + 15_000L
                while (loader.memoryCache?.get(MemoryCache.Key(url)) == null && System.currentTimeMillis() < deadline) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
                assertTrue("/bo.png" in asked)
                assertTrue(loader.memoryCache?.get(MemoryCache.Key(url)) != null)
            }
        } finally {
            server.stop(0)
        }
    }

    /** A pinned chat leads the list over a newer one; a muted chat's selection then offers Unmute. */
    @Test
    fun aPinnedChatLeadsTheListAndAMutedOneOffersUnmute() {
        val uid = annWithAChatFromBo("c-pin")
        val db = FirebaseFirestore.getInstance()
        done(db.collection("users").document("cy").set(mapOf("displayName" to "Cy Berg", "username" to "cy")))
        done(db.collection("direct_chats").document("c-pin-cy").set(mapOf(
            "participants" to listOf("cy", uid), "lastMessage" to "Old news", "lastMessageFromUid" to "cy",
            "lastMessageToUid" to uid, "updatedAt" to System.currentTimeMillis() - 60_000,
        )))
        fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Cy Berg")
            settle("Bo Lind")
            assertTrue(top("Bo Lind") < top("Cy Berg"))
            compose.onNodeWithText("Cy Berg").performTouchInput { longClick() }
            settle("Pin")
            compose.onNodeWithText("Pin").performClick()
            settle("Cy Berg")
            assertTrue(top("Cy Berg") < top("Bo Lind"))
            compose.onNodeWithText("Bo Lind").performTouchInput { longClick() }
            settle("Mute")
            compose.onNodeWithText("Mute").performClick()
            // The mute's store write ends on an IO thread, which then bumps the list's state: wait for it (up to 15 s) without laying out meanwhile.
            val deadline = System.currentTimeMillis() + 15_000L
            while (!SettingsStore.isChatMuted(ApplicationProvider.getApplicationContext(), uid, "c-pin") && System.currentTimeMillis() < deadline) Thread.sleep(20)
            Thread.sleep(200)
            compose.onNodeWithText("Bo Lind").performTouchInput { longClick() }
            settle("Unmute")
        }
    }

    /** The owner selects a channel on home and leaves it, which deletes the owner's channel for all: no second leave starts during the countdown, Undo keeps it, a second leave deletes it. */
    @Test
    fun aSelectedChannelIsDeletedForAllAfterItsCountdownAndUndoKeepsIt() {
        val uid = done(FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-lea", "lea@example.org", "Lea").idToken, null))).user!!.uid
        val db = FirebaseFirestore.getInstance()
        done(db.collection("users").document(uid).set(mapOf("displayName" to "Lea", "username" to "lea", "joinedChannelIds" to listOf("ch-lea"))))
        done(db.collection("channels").document("ch-lea").set(mapOf("ownerId" to uid, "name" to "Lea News")))
        done(db.collection("channels").document("ch-lea2").set(mapOf("ownerId" to uid, "name" to "Lea Tips")))
        ActivityScenario.launch(MainActivity::class.java).use {
            fun leaveForAll() {
                settle("Lea News")
                leaveFromHome("Lea News")
                compose.onNodeWithText("Channel deleted.").assertExists()
            }
            leaveForAll()
            compose.onNodeWithText("Lea News").assertDoesNotExist()
            // A second leave while one counts down is refused.
            compose.onNodeWithText("Lea Tips").performScrollTo().performTouchInput { longClick() }
            settle("Leave")
            compose.onNodeWithText("Leave").performClick()
            settle("Finish or undo the current deletion first")
            compose.onNodeWithText("Undo").performClick()
            settle("Lea News")
            leaveForAll()
            repeat(100) {
                if (!done(db.collection("channels").document("ch-lea").get()).exists()) return@repeat
                settle("Search Chats")
            }
            assertFalse(done(db.collection("channels").document("ch-lea").get()).exists())
            assertEquals("Channel deleted", ShadowToast.getTextOfLatestToast())
            compose.onNodeWithText("Lea News").assertDoesNotExist()
        }
    }

    /** Yusra joined two channels: both are on home; a tap opens one's page as a subscriber, and the other is left (not deleted) from home's selection. */
    @Test
    fun theJoinedChannelsAreListedOpenedAndLeftFromHome() {
        val uid = done(FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-yus", "yusra@example.org", "Yusra").idToken, null))).user!!.uid
        val db = FirebaseFirestore.getInstance()
        done(db.collection("users").document(uid).set(mapOf("displayName" to "Yusra", "username" to "yusra", "joinedChannelIds" to listOf("ch-yus1", "ch-yus2"))))
        for ((id, name) in listOf("ch-yus1" to "Garden Club", "ch-yus2" to "Book Swap")) {
            done(db.collection("channels").document(id).set(mapOf("ownerId" to "own", "name" to name)))
            done(db.document("channels/$id/subscribers/$uid").set(mapOf("uid" to uid, "username" to "yusra")))
        }
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            settle("Book Swap")
            compose.onNodeWithText("Garden Club").performScrollTo().performClick()
            settle("Leave channel")
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            settle("Book Swap")
            leaveFromHome("Book Swap")
            repeat(100) { if (done(db.document("channels/ch-yus2/subscribers/$uid").get()).exists()) settle("Search Chats") }
            assertFalse(done(db.document("channels/ch-yus2/subscribers/$uid").get()).exists())
            assertTrue(done(db.collection("channels").document("ch-yus2").get()).exists())
            assertEquals("You left the channel", ShadowToast.getTextOfLatestToast())
            settle("Book Swap", gone = true)
            compose.onNodeWithText("Garden Club").assertExists()
        }
    }

    /** A search by @username lists a user who has no chat with Ann below the matching chats; a tap opens the chat with them. */
    @Test
    fun aSearchListsAUserWithNoChatAndATapOpensTheChat() {
        annWithAChatFromBo("c-dir")
        done(FirebaseFirestore.getInstance().collection("users").document("di-uid").set(mapOf("displayName" to "Dina Vos", "username" to "dina")))
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Bo Lind")
            searchField().performTextInput("@dina")
            settle("Dina Vos")
            compose.onNodeWithText("Bo Lind").assertDoesNotExist()
            compose.onNodeWithText("Dina Vos").performClick()
            settle("Send")
        }
    }

    /**
     * A new chat from home: the new-chat page's contacts search finds a user by @username; the pick opens the user's
     * contact page, where the user is saved as a contact under the owner's entries and then edited; Message opens the chat.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun aUserFoundByUsernameIsSavedAndEditedAsAContactAndOpensTheChat() {
        val uid = done(FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-nc", "nc@example.org", "Nils").idToken, null))).user!!.uid
        val users = FirebaseFirestore.getInstance().collection("users")
        done(users.document(uid).set(mapOf("displayName" to "Nils", "username" to "nils")))
        done(users.document("cy-uid").set(mapOf("displayName" to "Cy Rus", "username" to "cyrus")))
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Search Chats")
            scrollTo("New chat")
            compose.onNodeWithText("New chat").performClick()
            settle("New Chat")
            compose.onNodeWithText("Search by name, @username or email").performTextInput("@nobodyhere")
            settle("No user found with that username or email")
            compose.onNodeWithText("@nobodyhere").performTextReplacement("@cyrus")
            settle("Cy Rus")
            compose.onNodeWithText("Cy Rus").performClick()
            settle("Message")
            val entry = FirebaseFirestore.getInstance().collection("user_contacts").document(uid).collection("entries").document("cy-uid")
            fun saveForm(title: String, name: String, notes: String) {
                compose.onNode(hasContentDescription("More")).performClick()
                settle(if (title == "New Contact") "Add to contacts" else "Edit contact")
                compose.onNodeWithText(if (title == "New Contact") "Add to contacts" else "Edit contact").performClick()
                settle(title)
                compose.onAllNodes(hasSetTextAction())[0].performTextReplacement(name)
                compose.onAllNodes(hasSetTextAction())[1].performTextReplacement(notes)
                compose.onNodeWithText("Save").performClick()
                settle("Message")
            }
            saveForm("New Contact", "Cyrus R", "From work")
            assertEquals(listOf("Cyrus R", "From work", "cyrus"), done(entry.get()).let { listOf(it.getString("displayName"), it.getString("notes"), it.getString("username")) })
            saveForm("Edit Contact", "Cyrus Rex", "Team lead")
            assertEquals(listOf("Cyrus Rex", "Team lead"), done(entry.get()).let { listOf(it.getString("displayName"), it.getString("notes")) })
            compose.onNodeWithText("Message").performClick()
            settle("Send")
        }
    }

    /**
     * A found user's contact page: Mute then Unmute store and clear the direct chat's mute (the id home's list and the
     * chat's info menu read); Call and Video ring the contact, a `calls` record ringing with the contact as callee and
     * the callee's push at the push worker (a server on this machine, push.worker.url), as a voice and a video call.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun theContactPagesMuteCallAndVideoButtonsWork() {
        val app = ApplicationProvider.getApplicationContext<com.quatetix.messenger.QuatetixApplication>()
        val pushes = LinkedBlockingQueue<JSONObject>()
        val worker = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/send") { ex -> pushes.add(JSONObject(ex.requestBody.readBytes().decodeToString())); ex.sendResponseHeaders(200, 2); ex.responseBody.use { it.write("{}".toByteArray()) } }
            start()
        }
        try {
            CallManager.application = app
            System.setProperty("push.worker.url", "http://127.0.0.1:${worker.address.port}")
            shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            // Animations off: the call screen's endless ringing pulse would keep the clock busy for ever.
            Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
            val uid = done(FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-ida", "ida@example.org", "Ida").idToken, null))).user!!.uid
            val db = FirebaseFirestore.getInstance()
            done(db.collection("users").document(uid).set(mapOf("displayName" to "Ida", "username" to "ida")))
            done(db.collection("users").document("tor-uid").set(mapOf("displayName" to "Tor Mk", "username" to "tor_mk")))
            // The chat's mute as the store keeps it; its write ends on an IO thread, so this waits for [on] up to 15 s.
            fun mutedIs(on: Boolean): Boolean {
                val deadline = System.currentTimeMillis() + 15_000L
                while (SettingsStore.isChatMuted(app, uid, directChatId(uid, "tor-uid")) != on && System.currentTimeMillis() < deadline) Thread.sleep(20)
                return SettingsStore.isChatMuted(app, uid, directChatId(uid, "tor-uid")) == on
            }
            ActivityScenario.launch(MainActivity::class.java).use {
                settle("Search Chats")
                scrollTo("New chat")
                compose.onNodeWithText("New chat").performClick()
                settle("New Chat")
                compose.onNodeWithText("Search by name, @username or email").performTextInput("@tor_mk")
                settle("Tor Mk")
                compose.onNodeWithText("Tor Mk").performClick()
                settle("Mute")
                compose.onNodeWithText("Mute").performClick()
                settle("Unmute")
                assertTrue(mutedIs(true))
                compose.onNodeWithText("Unmute").performClick()
                settle("Mute")
                assertTrue(mutedIs(false))
                for ((button, kind) in listOf("Call" to "voice", "Video" to "video")) {
                    compose.onNodeWithText(button).performClick()
                    settle("Ringing…")
                    val callId = CallManager.callStateFlow.value.callId
                    val call = done(db.collection("calls").document(callId).get())
                    assertEquals(listOf("ringing", "tor-uid", kind), listOf(call.getString("status"), call.getString("calleeUid"), call.getString("kind")))
                    val push = requireNotNull(pushes.poll(10, TimeUnit.SECONDS)) { "no push reached the worker" }
                    assertEquals(listOf("tor-uid", "call", callId, kind), listOf(push.getString("toUid"), push.getString("type"), push.getString("callId"), push.getString("callKind")))
                    CallManager.hangUp()
                    settle("Video")
                }
            }
        } finally {
            CallManager.resetCallState()
            worker.stop(0)
            System.clearProperty("push.worker.url")
        }
    }

    /** With no channel of her own, home offers the first channel's row; its New Channel opens the new channel's flow. */
    @Test
    fun theFirstChannelsRowOpensTheNewChannelFlow() {
        val uid = done(FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-fay", "fay@example.org", "Fay").idToken, null))).user!!.uid
        done(FirebaseFirestore.getInstance().collection("users").document(uid).set(mapOf("displayName" to "Fay", "username" to "fay")))
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("New Channel")
            compose.onNodeWithText("New Channel").performClick()
            settle("0 of 3 channels")
        }
    }

    /** A link in a channel's post opens the in-app browser at its address (its WebView loads it, its bar shows the host); back returns to the channel. */
    @Test
    fun aPostsLinkOpensTheInAppBrowserAndBackReturns() {
        val uid = done(FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-ivy", "ivy@example.org", "Ivy").idToken, null))).user!!.uid
        val db = FirebaseFirestore.getInstance()
        done(db.collection("users").document(uid).set(mapOf("displayName" to "Ivy", "username" to "ivy")))
        done(db.collection("channels").document("ch-ivy").set(mapOf("ownerId" to uid, "name" to "Ivy Deals")))
        done(db.document("channels/ch-ivy/posts/p-0").set(mapOf("text" to "https://shop.example/menu", "createdAt" to 1_000L, "views" to 0L, "authorRole" to "admin")))
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            settle("Ivy Deals")
            compose.onNodeWithText("Ivy Deals").performScrollTo().performClick()
            settle("https://shop.example/menu", substring = true)
            compose.onNodeWithText("https://shop.example/menu", substring = true).performFirstLinkClick()
            settle("shop.example")
            fun webViews(view: View): List<WebView> = if (view is WebView) listOf(view) else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { webViews(g.getChildAt(it)) } }.orEmpty()
            scenario.onActivity { assertEquals("https://shop.example/menu", shadowOf(webViews(it.window.decorView).single()).lastLoadedUrl) }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            settle("0 subscribers")
            compose.onNodeWithText("shop.example").assertDoesNotExist()
        }
    }

    /** The address book as the contacts provider serves it: one email; no phone numbers. */
    class DeviceContacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(projection ?: arrayOf("data1")).apply { if (uri.path == "/data/emails") addRow(arrayOf("zoe@example.org")) }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * The new-chat page's contacts: refused the address book, it shows the permission prompt; allowed, it lists the
     * address book's people who use the app (matched by their discovery hashes); its invite card shares the invite text.
     */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    fun contactsAskForTheAddressBookListItsUsersAndShareAnInvite() {
        val uid = done(FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(GoogleSignIn.account("g-pia", "pia@example.org", "Pia").idToken, null))).user!!.uid
        val users = FirebaseFirestore.getInstance().collection("users")
        done(users.document(uid).set(mapOf("displayName" to "Pia", "username" to "pia")))
        done(users.document("zoe-uid").set(mapOf("displayName" to "Zoe Park", "username" to "zoe", "contactDiscoveryHashes" to ContactDiscovery.buildContactHashes("zoe@example.org", null))))
        Robolectric.setupContentProvider(DeviceContacts::class.java, "com.android.contacts")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            // The system's answer comes back as the activity result of its permission request, which also ends that request.
            fun answer(result: Int) = scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                if (result == PackageManager.PERMISSION_GRANTED) shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
                val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result))
                shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, android.app.Activity.RESULT_OK, data)
            }
            settle("Search Chats")
            scrollTo("New chat")
            compose.onNodeWithText("New chat").performClick()
            settle("New Chat")
            answer(PackageManager.PERMISSION_DENIED)
            settle("Allow access")
            compose.onNodeWithText("Zoe Park").assertDoesNotExist()
            compose.onNodeWithText("Allow access").performClick()
            answer(PackageManager.PERMISSION_GRANTED)
            settle("Zoe Park")
            compose.onNodeWithText("Allow access").assertDoesNotExist()
            compose.onNodeWithText("Invite friends").performClick()
            val chooser = shadowOf(app).nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_SEND, send.action)
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://"))
        }
    }

    /**
     * One account on two devices (two app starts over one store, each device with its own copy of the archive): a chat
     * archived on the first shows under Archived Chats on the second, and unarchived there it is back on the first.
     */
    @Test
    fun anArchiveFollowsTheAccountToAnotherDeviceAndBack() {
        val uid = annWithAChatFromBo("c-devices")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val account = FirebaseFirestore.getInstance().document("users/$uid")
        fun accountArchives(vararg ids: String) {
            val deadline = System.currentTimeMillis() + 15_000L
            while (done(account.get()).get("archivedChatIds") != ids.toList() && System.currentTimeMillis() < deadline) settle("Search Chats")
            assertEquals(ids.toList(), done(account.get()).get("archivedChatIds"))
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Bo Lind")
            compose.onNodeWithText("Bo Lind").performTouchInput { swipeLeft() }
            accountArchives("c-devices")
        }
        // The second device holds no archive of its own.
        kotlinx.coroutines.runBlocking { SettingsStore.setArchivedChat(app, uid, "c-devices", false) }
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Archived Chats")
            compose.onNodeWithText("Bo Lind").assertDoesNotExist()
            compose.onNodeWithText("Archived Chats").performClick()
            settle("Bo Lind")
            compose.onNodeWithText("Bo Lind").performTouchInput { longClick() }
            compose.onNode(hasContentDescription("Unarchive selected")).performClick()
            accountArchives()
        }
        // The first device again, its own copy still holding the archive.
        kotlinx.coroutines.runBlocking { SettingsStore.setArchivedChat(app, uid, "c-devices", true) }
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Bo Lind")
            compose.onNodeWithText("Archived Chats").assertDoesNotExist()
        }
    }

    /**
     * Four chats archived one right after another all stay archived, on this device and on the account, while the
     * account's snapshots come: the settings store is held while the four are tapped (their writes wait), then again
     * while the four snapshots of the account are told. Another device's unarchive reaches the open first one; a second
     * device has all four too, and one unarchived there is back on the first.
     */
    @Test
    fun chatsArchivedInARowAllStay() {
        val uid = annWithAChatFromBo("c-row")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val account = FirebaseFirestore.getInstance().document("users/$uid")
        val chats = mapOf("c-row" to "Bo Lind", "c-row-ravi" to "Ravi Shah", "c-row-ottla" to "Ottla Kern", "c-row-cy" to "Cy Berg")
        for ((i, entry) in chats.entries.withIndex().drop(1)) {
            val (chat, name) = entry
            val peer = chat.removePrefix("c-row-")
            done(FirebaseFirestore.getInstance().document("users/$peer").set(mapOf("displayName" to name, "username" to peer)))
            done(FirebaseFirestore.getInstance().document("direct_chats/$chat").set(mapOf("participants" to listOf(peer, uid),
                "lastMessage" to "Hi", "lastMessageFromUid" to peer, "lastMessageToUid" to uid, "updatedAt" to System.currentTimeMillis() - 60_000L * i)))
        }
        /** Holds the settings store (its edits wait behind this one) until the latch it gives is counted down. */
        fun holdStore(): java.util.concurrent.CountDownLatch {
            val started = java.util.concurrent.CountDownLatch(1)
            val release = java.util.concurrent.CountDownLatch(1)
            kotlin.concurrent.thread { kotlinx.coroutines.runBlocking { settings.settingsDataStore(app).edit { started.countDown(); release.await() } } }
            started.await()
            return release
        }
        fun accountArchives(ids: Set<String>) {
            fun held() = (done(account.get()).get("archivedChatIds") as List<*>?).orEmpty().toSet()
            val deadline = System.currentTimeMillis() + 15_000L
            while (held() != ids && System.currentTimeMillis() < deadline) settle("Search Chats")
            assertEquals(ids, held())
        }
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Bo Lind")
            val taps = holdStore()
            // Each chat is the top row as it is archived (the snackbar covers the lower rows).
            for (name in chats.values) {
                compose.onNodeWithText(name).performTouchInput { longClick() }
                settle("Archive")
                compose.onNodeWithText("Archive").performClick()
            }
            taps.countDown()
            val snapshots = holdStore()
            ShadowLooper.idleMainLooper()
            compose.waitForIdle()
            snapshots.countDown()
            holdStore().countDown()
            settle("Archived Chats")
            for (name in chats.values) compose.onNodeWithText(name).assertDoesNotExist()
            accountArchives(chats.keys)
            // Another device's unarchive, as it writes the account, reaches this open one at once; so does its archive again.
            done(account.update("archivedChatIds", com.google.firebase.firestore.FieldValue.arrayRemove("c-row-cy")))
            settle("Cy Berg")
            done(account.update("archivedChatIds", com.google.firebase.firestore.FieldValue.arrayUnion("c-row-cy")))
            settle("Cy Berg", gone = true)
        }
        // A second device, its own copy of the archive empty: all four are archived; Bo's chat unarchived there is back on the first.
        fun localArchive(on: Boolean) = kotlinx.coroutines.runBlocking { chats.keys.forEach { SettingsStore.setArchivedChat(app, uid, it, on) } }
        localArchive(false)
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Archived Chats")
            for (name in chats.values) compose.onNodeWithText(name).assertDoesNotExist()
            compose.onNodeWithText("Archived Chats").performClick()
            settle("Bo Lind")
            compose.onNodeWithText("Bo Lind").performTouchInput { longClick() }
            compose.onNode(hasContentDescription("Unarchive selected")).performClick()
            accountArchives(chats.keys - "c-row")
        }
        localArchive(true)
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Bo Lind")
            for (name in chats.values - "Bo Lind") compose.onNodeWithText(name).assertDoesNotExist()
        }
    }

    /**
     * Two chats selected on home are deleted for both sides, each as the thread's own Delete chat deletes it: their
     * messages are gone and their documents marked deleted by Ann without a last message, which the peers' homes and
     * threads read; Ann's rows stay without it.
     */
    @Test
    fun selectedChatsAreDeletedForBothSides() {
        val uid = annWithAChatFromBo("c-del")
        val db = FirebaseFirestore.getInstance()
        done(db.collection("users").document("cy").set(mapOf("displayName" to "Cy Berg", "username" to "cy")))
        done(db.collection("direct_chats").document("c-del-cy").set(mapOf(
            "participants" to listOf("cy", uid), "lastMessage" to "Old news", "lastMessageFromUid" to "cy",
            "lastMessageToUid" to uid, "updatedAt" to System.currentTimeMillis() - 60_000,
        )))
        for ((chat, peer) in listOf("c-del" to "bo", "c-del-cy" to "cy")) done(db.document("direct_chats/$chat/messages/m1").set(mapOf(
            "fromUid" to peer, "toUid" to uid, "text" to "Hello", "createdAt" to System.currentTimeMillis() - 60_000L, "seenByAdmin" to false,
        )))
        ActivityScenario.launch(MainActivity::class.java).use {
            settle("Cy Berg")
            compose.onNodeWithText("Bo Lind").performTouchInput { longClick() }
            settle("Archive")
            compose.onNodeWithText("Cy Berg").performClick()
            compose.onNode(hasContentDescription("Delete selected chats for both sides")).performClick()
            settle("See you at noon", gone = true)
            settle("Old news", gone = true)
            compose.onNodeWithText("Bo Lind").assertExists()
            compose.onNodeWithText("Cy Berg").assertExists()
        }
        for (chat in listOf("c-del", "c-del-cy")) {
            assertTrue(done(db.collection("direct_chats/$chat/messages").get()).isEmpty)
            val document = done(db.document("direct_chats/$chat").get())
            assertEquals(listOf(uid, ""), listOf(document.getString("deletedByUid"), document.getString("lastMessage")))
            assertTrue(document.get("deletedForBothAt") != null)
        }
    }
}
