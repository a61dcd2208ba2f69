package com.quatetix.messenger.shell

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Base64
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.ActionCodeSettings
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.firestore.FirebaseFirestore
import app.emoji.ContactDiscovery
import com.quatetix.messenger.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** An email sign-in link opens the app: it signs in the address it was sent to, once. */
@RunWith(RobolectricTestRunner::class)
class EmailLinkSignInTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val auth = FirebaseAuth.getInstance()

    @Before
    @After
    fun signedOut() = auth.signOut()

    /** What the email step does on this device: the link goes out, the address is kept until it is used. */
    private fun sendLink(to: String): String {
        auth.sendSignInLinkToEmail(to, ActionCodeSettings.newBuilder().setUrl("https://quatetix.example/login").setHandleCodeInApp(true).build())
        context.getSharedPreferences("email_auth", Context.MODE_PRIVATE).edit()
            .putString("pending_email", to).putString("pending_purpose", "login").commit()
        return auth.sentSignInLinks.getValue(to)
    }

    private fun open(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { repeat(10) { ShadowLooper.idleMainLooper() } }
    }

    private fun pendingEmail() = context.getSharedPreferences("email_auth", Context.MODE_PRIVATE).getString("pending_email", null)

    @Test
    fun linkSignsInItsAddressOnce() {
        val link = sendLink("ana@example.org")
        open(link)
        assertEquals("ana@example.org", auth.currentUser?.email)
        assertEquals("Login successful \u2705", ShadowToast.getTextOfLatestToast())
        assertNull(pendingEmail())

        // The same link a second time: refused, nobody signed in.
        auth.signOut()
        context.getSharedPreferences("email_auth", Context.MODE_PRIVATE).edit().putString("pending_email", "ana@example.org").commit()
        open(link)
        assertNull(auth.currentUser)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("already been used"))
        // A failed sign-in keeps the pending address for a retry.
        assertEquals("ana@example.org", pendingEmail())
    }

    /** An account that holds a username: the sign-in writes it back with the address's contact-discovery hashes. */
    @Test
    fun aClaimedUsernameIsStoredWithTheAddressesDiscoveryHashes() {
        open(sendLink("ben@example.org"))
        val uid = auth.currentUser!!.uid
        auth.signOut()
        val db = FirebaseFirestore.getInstance()
        db.collection("usernames").document("ben_k").set(mapOf("uid" to uid)).result
        open(sendLink("ben@example.org"))
        assertEquals("Login successful \u2705", ShadowToast.getTextOfLatestToast())
        val user = db.collection("users").document(uid).get().result
        assertEquals("ben_k", user.getString("username"))
        assertEquals(ContactDiscovery.buildContactHashes("ben@example.org", null), user.get("contactDiscoveryHashes"))
    }

    /** An address that signed in with Google before: its link signs in that same account, not a new one. */
    @Test
    fun aLinkSignsInTheAccountThatHoldsItsAddress() {
        val claims = Base64.encodeToString("""{"sub":"g-cara","email":"cara@example.org","name":"Cara"}""".toByteArray(),
            Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        auth.signInWithCredential(GoogleAuthProvider.getCredential("h.$claims.s", null))
        val uid = auth.currentUser!!.uid
        FirebaseFirestore.getInstance().collection("usernames").document("cara_g").set(mapOf("uid" to uid)).result
        auth.signOut()
        open(sendLink("cara@example.org"))
        assertEquals(uid, auth.currentUser?.uid)
        assertEquals("cara_g", FirebaseFirestore.getInstance().collection("users").document(uid).get().result.getString("username"))
    }

    /** The profile sync after the sign-in runs detached: a users/{uid} read the server refuses must not end the app. */
    @Test
    fun aRefusedProfileReadDoesNotEndTheApp() {
        val uncaught = mutableListOf<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }
        val db = FirebaseFirestore.getInstance()
        try {
            db.deniedReads = "users/"
            open(sendLink("dee@example.org"))
            Thread.sleep(500)
            assertEquals("Login successful \u2705", ShadowToast.getTextOfLatestToast())
        } finally {
            db.deniedReads = null
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertEquals(emptyList<Throwable>(), synchronized(uncaught) { uncaught.toList() })
    }
}
