/*
 * Robolectric tests that drive the home screen's helpers against the test Firestore and Auth
 * instances: ContactRepository, ContactCache and FriendDirectory for saved contacts,
 * ContactDiscovery for hashed email and phone, ArchivedChatsListener with SettingsStore for
 * archived chat ids, and normalizeUrl, BrowserChromeClient and animateProgress for the in-app
 * browser. Each test signs in the account it needs and reads Firestore results straight from the
 * task. The one exception is the friend list, whose updates arrive on the main looper and must be
 * pumped.
 */
package com.quatetix.messenger.chathome

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.content.Intent
import android.webkit.WebView
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.chat.ArchivedChatsListener
import app.chat.BrowserChromeClient
import app.chat.UrlInterceptingWebViewClient
import app.chat.animateProgress
import app.chat.normalizeUrl
import app.emoji.ContactDiscovery
import app.emoji.ContactRepository
import app.emoji.FriendDirectory
import app.emoji.SettingsStore
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import gp.ContactCache
import java.security.MessageDigest

/** Home rules: saved contacts, contact discovery hashes, archived chats sync, the in-app browser's addresses. */
@RunWith(RobolectricTestRunner::class)
class ChathomeRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = FirebaseFirestore.getInstance()

    /**
     * Annotated both Before and After, so sign-out and clearing persistence run on each side of
     * every test and no user or document carries over.
     */
    @Before
    @After
    fun reset() {
        FirebaseAuth.getInstance().signOut()
        db.clearPersistence()
    }

    /**
     * The uid doubles as the display name; email and phone stay optional so discovery tests can
     * give only one of them.
     */
    private fun signIn(uid: String, email: String? = null, phone: String? = null) =
        FirebaseAuth.getInstance().signIn(FirebaseUser(uid, "password", uid, email, null, phone, false))

    /**
     * Takes the snapshot from the task's result at once, without idling the looper.
     */
    private fun doc(path: String) = db.document(path).get().result

    @Test
    fun contactsAreSavedPerOwnerByPeerAndListedByName() = runBlocking {
        signIn("own")
        // The inputs carry padding, a doubled inner space, a leading @ and a blank avatar. The
        // asserts show the name collapsed ("  zoe   Lee " becomes "zoe Lee"), the @ dropped and
        // the blank avatar kept as null.
        val saved = ContactRepository.saveContact("p1", "  zoe   Lee ", " @zoe ", " ", " note ", null)
        assertEquals("zoe Lee", saved.displayName)
        assertEquals("zoe", saved.username)
        assertNull(saved.avatarUrl)
        // Saving p1 again overwrites the same entry, since entries are keyed by peer uid, so the
        // stored name becomes "Zoe Lee".
        ContactRepository.saveContact("p1", "Zoe Lee", "zoe", null, "", null)
        ContactRepository.saveContact("p2", "adam", "", null, "", null)
        assertEquals("Zoe Lee", doc("user_contacts/own/entries/p1").getString("displayName"))
        // "adam" comes before "Zoe Lee", so the order ignores case; a plain code-point sort would
        // put "Z" before "a".
        assertEquals(listOf("adam", "Zoe Lee"), ContactRepository.fetchContacts().map { it.displayName })

        // "own" is the signed-in uid, so saving oneself is refused with this message; a blank name
        // is refused next, and nothing is stored for "own".
        assertEquals("Invalid contact.", runCatching { ContactRepository.saveContact("own", "Me", "", null, "", null) }.exceptionOrNull()?.message)
        assertEquals("Enter a contact name.", runCatching { ContactRepository.saveContact("p3", "   ", "", null, "", null) }.exceptionOrNull()?.message)
        assertNull(ContactRepository.fetchContact("own"))
        // Another account sees none of them.
        signIn("other")
        // Entries live under user_contacts/{owner}/entries, so the second account lists none.
        assertEquals(emptyList<Any>(), ContactRepository.fetchContacts())
    }

    @Test
    fun contactsShowThePhotoTheProfileSaves() = runBlocking {
        // users/{uid} keeps the profile photo under profileImageUrl (the profile photo transaction's field).
        db.document("users/zed").set(mapOf("username" to "zed", "displayName" to "Zed", "profileImageUrl" to "https://img.example/zed.jpg")).result
        // A search with a leading @ still finds zed, and avatarUrl comes from profileImageUrl.
        assertEquals("https://img.example/zed.jpg", ContactCache.searchUsers("@zed", "own").single().avatarUrl)
        signIn("own")
        ContactRepository.saveContact("zed", "Zed", "zed", null, "", null)
        // The entries listener delivers on the main looper.
        val friends = async(Dispatchers.Default) { withTimeout(5_000) { FriendDirectory.users.first { it.isNotEmpty() } } }
        while (!friends.isCompleted) shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10))
        assertEquals("https://img.example/zed.jpg", friends.await().single().profilePhotoUrl)
    }

    @Test
    fun discoveryHashesNormaliseEmailAndPhone() = runBlocking {
        // Lowercase hex SHA-256 of the text, two digits per byte.
        fun sha(s: String) = MessageDigest.getInstance("SHA-256").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
        // The email is trimmed, lowercased and prefixed "email:". The phone keeps only digits, "+1
        // (555) 123-4567" giving "15551234567", and here also yields the ten-digit form without
        // the leading 1.
        assertEquals(
            listOf(sha("email:ann@example.org"), sha("phone:15551234567"), sha("phone:5551234567")),
            ContactDiscovery.buildContactHashes(" Ann@Example.org ", "+1 (555) 123-4567"),
        )
        // An address without @ and a six-digit number yield no hashes at all.
        assertEquals(emptyList<String>(), ContactDiscovery.buildContactHashes("not-an-email", "123 456"))

        signIn("ann", email = "ann@example.org")
        ContactDiscovery.uploadContactHashes()
        // Only an email is set for ann, so a single hash is stored.
        assertEquals(listOf(sha("email:ann@example.org")), doc("users/ann").get("contactDiscoveryHashes"))
        // With nothing to hash, the stored list is left as it is.
        db.document("users/bob").set(mapOf("contactDiscoveryHashes" to listOf("old"))).result
        signIn("bob")
        // bob has neither email nor phone, so there is nothing to hash.
        ContactDiscovery.uploadContactHashes()
        assertEquals(listOf("old"), doc("users/bob").get("contactDiscoveryHashes"))
    }

    @Test
    fun archivedChatsWriteTheLocalSetBackAndMergeTheServerList() {
        fun state(vararg ids: String) = x2.MutableStateJoin(mutableStateOf(ids.toSet()))
        val archived = state("a", " ")
        val recent = state("b", "c")
        val hidden = state("b", "d")
        val user = db.document("users/ann")
        val listener = ArchivedChatsListener(archived, state("x"), state("a"), CoroutineScope(Dispatchers.Unconfined), user, app, "ann", recent, hidden)

        db.document("users/ann").set(mapOf("name" to "Ann")).result
        // The first document has no archivedChatIds, so the local set is written back: {"a", " "}
        // loses the excluded "a" and the blank, then gains the extra "x", giving ["x"].
        listener.a(doc("users/ann"), null)
        assertEquals(listOf("x"), doc("users/ann").get("archivedChatIds"))

        db.document("users/ann").set(mapOf("archivedChatIds" to listOf("b", ""))).result
        listener.a(doc("users/ann"), null)
        // With the server list ["b", ""], b leaves recent ({b, c} becomes {c}) and hidden narrows
        // from {b, d} to {b}.
        assertEquals(setOf("c"), recent.value)
        assertEquals(setOf("b"), hidden.value)
        // The local store keeps the merge: the server ids and the extra ones, less the excluded, none blank.
        assertEquals(setOf("b", "x"), SettingsStore.getArchivedChatIds(app, "ann"))
    }

    @Test
    fun browserLoadsWebAddressesInPlaceAndHandsOtherSchemesOut() {
        assertEquals("https://example.com", normalizeUrl(" example.com "))
        assertEquals("http://a.b", normalizeUrl("http://a.b"))
        assertEquals("https://www.google.com/search?q=hello%20example.com", normalizeUrl("hello example.com"))
        assertEquals("https://www.google.com/search?q=localhost%3A8080", normalizeUrl("localhost:8080"))
        assertEquals("https://www.google.com/search?q=example.", normalizeUrl("example."))
        assertEquals("", normalizeUrl("  "))

        // A page opens a new window: the popup's own client sends web addresses back into the browser's view.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // A WebViewTransport carried in a Message is how WebView asks onCreateWindow for a new
        // view; the client places its popup in transport.webView.
        val primary = WebView(activity)
        val transport = primary.WebViewTransport()
        val window = Message.obtain(Handler(Looper.getMainLooper())).apply { obj = transport }
        assertTrue(BrowserChromeClient(null, null, null, null, activity).onCreateWindow(primary, false, true, window))
        val client = shadowOf(transport.webView).webViewClient as UrlInterceptingWebViewClient
        // An uppercase HTTPS scheme still counts as web, so the address loads in the primary view
        // rather than the popup.
        client.onPageStarted(transport.webView, "HTTPS://example.org/page", null)
        assertEquals("HTTPS://example.org/page", shadowOf(primary).lastLoadedUrl)
        // A non-web scheme is handed out as an ACTION_VIEW intent started from the activity, while
        // a null Uri is rejected with false.
        client.handle(android.net.Uri.parse("mailto:ann@example.org"))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("mailto:ann@example.org", opened.dataString)
        assertFalse(client.handle(null))
    }

    /** The browser's loading bar steps up to the page's reported percentage (WebPageScreen's onProgressChanged). */
    @Test
    fun browserLoadingBarStepsUpToTheReportedPercentage() = runBlocking {
        // The page reports 30 and nothing has been shown yet (-1), so the bar animates up to 30 /
        // 100 = 0.3.
        val reported = mutableIntStateOf(30)
        val shown = mutableIntStateOf(-1)
        val bar = mutableFloatStateOf(0f)
        val job = mutableStateOf<Job?>(null)
        // animateProgress stores its Job in the job state; Unconfined starts it on this thread,
        // and join waits at most 5 s for it to finish.
        animateProgress(CoroutineScope(Dispatchers.Unconfined), reported, shown, bar, job)
        withTimeout(5_000) { job.value!!.join() }
        assertEquals(0.3f, bar.floatValue, 0.001f)
    }
}
