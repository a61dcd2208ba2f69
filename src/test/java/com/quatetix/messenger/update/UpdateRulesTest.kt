/*
 * Checks which pushes MyFirebaseMessagingService turns into notifications, how the messaging token
 * is stored, the release check against a local HTTP server, the APK installer's permission gate
 * and one Lottie gradient keyframe. Each test starts signed in as viewer-uid, and the release
 * check is pointed at its server through the update.manifest.url property, cleared again in
 * finally.
 */
package com.quatetix.messenger.update

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.chat.MuteToggleAction
import app.common.AppUtils
import app.emoji.SettingsStore
import app.media.ApkInstaller
import app.media.AppUpdateInfo
import app.media.LatestReleaseCheck
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.RemoteMessage
import com.quatetix.messenger.util.MyFirebaseMessagingService
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Which pushes MyFirebaseMessagingService shows: only those addressed to the signed-in account, none while
 * notifications are muted, none from a channel or chat the viewer muted; and the update installer's permission gate.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val uid = "viewer-uid"

    @Before
    fun signIn() = FirebaseAuth.getInstance().signIn(FirebaseUser(uid, "password", "Viewer", "viewer@example.org", null, null, false))

    @After
    fun signOut() = FirebaseAuth.getInstance().signOut()

    /** Delivers the push and returns the titles of the notifications posted so far, sorted. */
    private fun deliver(vararg data: Pair<String, String>): List<String> {
        // A new service instance is set up for every push; notifications accumulate in the shared
        // NotificationManager shadow across calls.
        Robolectric.setupService(MyFirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage.Builder("push@example.org").setData(mapOf(*data)).build())
        // Titles are read from each posted notification's extras under android.title and sorted,
        // so posting order does not matter.
        return shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .mapNotNull { it.extras.getString("android.title") }.sorted()
    }

    private fun channelPost(channel: String, recipient: String = uid) =
        arrayOf("recipientUid" to recipient, "type" to "channel", "channelId" to channel, "channelName" to channel, "body" to "Post")

    private fun chatFrom(peer: String) =
        arrayOf("recipientUid" to uid, "type" to "chat", "threadId" to peer, "senderName" to peer, "body" to "Hi")

    @Test
    fun pushesForAnotherOrNoAccountAreDropped() {
        // A push for another uid, and one with no recipientUid at all, post nothing; only the
        // third, addressed to viewer-uid, shows up.
        assertEquals(emptyList<String>(), deliver(*channelPost("desk", recipient = "someone-else")))
        assertEquals(emptyList<String>(), deliver("type" to "channel", "channelId" to "desk", "body" to "Post"))
        assertEquals(listOf("desk"), deliver(*channelPost("desk")))
    }

    @Test
    fun muteToggleSilencesChannelAndChatPushesUntilUnmuted() {
        val muted = mutableStateOf<Any?>(false)
        val status = mutableStateOf<Any?>(null)
        // Starting from muted false, the first invoke mutes and reports the status text; the
        // second invoke unmutes.
        MuteToggleAction(app, muted, status, 1).invoke()
        assertEquals("Channel notifications muted.", status.value)
        assertEquals(emptyList<String>(), deliver(*channelPost("desk")))
        assertEquals(emptyList<String>(), deliver(*chatFrom("peer-a")))
        MuteToggleAction(app, muted, status, 1).invoke()
        // Only "desk" is listed because the two pushes sent while muted never posted.
        assertEquals(listOf("desk"), deliver(*channelPost("desk")))
    }

    @Test
    fun mutedChannelAndMutedChatDropOnlyTheirOwnPushes() {
        // The per-channel mute flag is written straight into the preferences under a key built
        // from the viewer uid and channel id; commit() writes synchronously, before the next push.
        app.getSharedPreferences("quatetix_fast_prefs", Context.MODE_PRIVATE).edit()
            .putBoolean("mute_posts_${uid}_quiet", true).commit()
        assertEquals(emptyList<String>(), deliver(*channelPost("quiet")))
        assertEquals(listOf("loud"), deliver(*channelPost("loud")))

        // The chat id is the two uids sorted and joined with "__", whichever side sends.
        runBlocking { SettingsStore.setChatMuted(app, uid, listOf(uid, "aa-peer").sorted().joinToString("__"), true) }
        // With "aa-peer" sorting before "viewer-uid" the muted id is "aa-peer__viewer-uid"; the
        // push from aa-peer adds nothing, so only the earlier "loud" remains.
        assertEquals(listOf("loud"), deliver(*chatFrom("aa-peer")))
        // zz-peer's chat is not muted, so it posts and joins the earlier "loud" in the cumulative
        // sorted list.
        assertEquals(listOf("loud", "zz-peer"), deliver(*chatFrom("zz-peer")))
    }

    /** The release check (latest.json at update.manifest.url): only a newer versionCode with an APK is an update. */
    @Test
    fun theReleaseCheckFindsOnlyANewerReleaseWithAnApk() {
        // The handler reads this pair on each request, so every check() call first sets the status
        // code and body the server will answer with.
        var answer = 200 to ""
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/latest.json") { exchange ->
                val body = answer.second.toByteArray()
                exchange.sendResponseHeaders(answer.first, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        System.setProperty("update.manifest.url", "http://127.0.0.1:${server.address.port}/latest.json")
        try {
            fun check(code: Int, json: String): AppUpdateInfo? { answer = code to json; return runBlocking { LatestReleaseCheck.check() } }
            // versionCode and sizeBytes come back as Long values, which is why the expected list
            // holds 116L and 5242880L; Int values would not be equal.
            val found = check(200, """{"versionCode":116,"versionName":"4.82","apkUrl":"http://127.0.0.1/app.apk","sizeBytes":5242880,"mandatory":true}""")
            assertEquals(listOf<Any?>(116L, "4.82", "http://127.0.0.1/app.apk", 5242880L, true),
                found?.let { listOf(it.versionCode, it.versionName, it.apkUrl, it.sizeBytes, it.mandatory) })
            // This build's own version, a newer one without an APK, and a failed request: no update.
            assertEquals(null, check(200, """{"versionCode":115,"apkUrl":"http://127.0.0.1/app.apk"}"""))
            // An apkUrl of only a space counts as no APK, even with a higher versionCode.
            assertEquals(null, check(200, """{"versionCode":117,"apkUrl":" "}"""))
            assertEquals(null, check(503, "{}"))
        } finally {
            server.stop(0)
            System.clearProperty("update.manifest.url")
        }
    }

    @Test
    fun aNewTokenIsStoredOnTheSignedInAccountOnly() {
        val users = FirebaseFirestore.getInstance().collection("users")
        val service = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        service.onNewToken("token-1")
        var doc = users.document(uid).get()
        // The stored field may not be there right after onNewToken returns, so the document is
        // re-read up to 200 times with 10 ms pauses, about two seconds at most.
        repeat(200) { if (doc.result?.getString("fcmToken") == null) { Thread.sleep(10); doc = users.document(uid).get() } }
        assertEquals("token-1", doc.result?.getString("fcmToken"))
        assertTrue(doc.result?.get("updatedAt") != null)

        // Signed out, a new token is not stored for the last account.
        FirebaseAuth.getInstance().signOut()
        service.onNewToken("token-2")
        // A fixed 200 ms wait gives a stray write time to land before checking that the stored
        // token is still token-1.
        Thread.sleep(200)
        assertEquals("token-1", users.document(uid).get().result?.getString("fcmToken"))
    }

    @Test
    fun apkInstallWaitsForUnknownSourcesPermission() {
        val apk = File(app.cacheDir, "update.apk").apply { writeBytes(byteArrayOf(0x50, 0x4B)) }
        val pm = shadowOf(app.packageManager)

        pm.setCanRequestPackageInstalls(false)
        // Without the permission, installApk returns false and instead starts the unknown-sources
        // settings page for this package.
        assertFalse(ApkInstaller.installApk(app, apk))
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.action)
        assertEquals("package:${app.packageName}", settings.dataString)

        pm.setCanRequestPackageInstalls(true)
        assertTrue(ApkInstaller.installApk(app, apk))
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The APK is offered as a content URI from the app's own package-plus-".provider"
        // authority with read permission granted, so the installer can open a file in the app's
        // private cache.
        assertEquals("${app.packageName}.provider", install.data!!.authority)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    /** A gradient keyframe whose two ends have different stop counts keeps its frames and easing once aligned. */
    @Test
    fun aGradientKeyframeWithUnequalStopsKeepsItsFrames() {
        // The first keyframe's start value has 8 numbers and its end value 14, the unequal stop
        // counts; the second keyframe at t 30 sets the first one's end frame.
        val json = """{"k":[{"t":0,"s":[0,1,0,0,1,0,0,1],"e":[0,1,0,0,1,0,0,1,0,1,0.5,0.5,1,1],
            "i":{"x":[0.5],"y":[1]},"o":{"x":[0.5],"y":[0]}},{"t":30,"s":[0,1,0,0,1,0,0,1]}]}"""
        val reader = com.airbnb.lottie.parser.moshi.JsonReader.of(okio.Buffer().writeUtf8(json))
        val keyframe = AppUtils.decimate(reader, com.airbnb.lottie.LottieComposition(), 2).items[0]
        assertEquals(0f, keyframe.startFrame)
        assertEquals(30f, keyframe.endFrame)
        assertTrue(keyframe.interpolator != null)
    }
}
