package com.quatetix.messenger.update

import android.app.Application
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.runDroppedComposeDispatch
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The updater from the app's start (AppUtils.UpdatePrompt in the root): the release found at update.manifest.url
 * is offered, its APK comes down in ranged requests (one cut short is resumed where it stopped) and is verified,
 * the install waits for the unknown-sources permission and continues once it is granted.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class UpdateFlowTest {
    // As on the device, the prompt's coroutines resume on the main thread (queued, run as the clock advances): the
    // default unconfined dispatcher would resume the download on its IO thread, interleaved with composition.
    @get:Rule
    val compose = createEmptyComposeRule(effectContext = StandardTestDispatcher())
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val apk = ByteArray(4_500_000) { (it % 251).toByte() }
    private val ranges = mutableListOf<String?>()
    @Volatile private var versionCode = 116
    @Volatile private var checks = 0
    @Volatile private var ignoresRanges = false
    private lateinit var server: HttpServer

    @Before
    fun start() {
        runDroppedComposeDispatch()
        // FileProvider keeps each authority's roots in a static cache: an earlier test's would point at its own data dir.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            val base = "http://127.0.0.1:${address.port}"
            val sha = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }
            createContext("/latest.json") { exchange ->
                checks++
                val body = """{"versionCode":$versionCode,"versionName":"4.82","apkUrl":"$base/app.apk","sizeBytes":${apk.size},"sha256":"$sha"}""".toByteArray()
                exchange.sendResponseHeaders(200, body.size.toLong())
                exchange.responseBody.use { it.write(body) }
            }
            createContext("/app.apk") { exchange ->
                val range = exchange.requestHeaders.getFirst("Range")
                synchronized(ranges) { ranges.add(range) }
                if (ignoresRanges) {
                    exchange.sendResponseHeaders(200, apk.size.toLong())
                    exchange.responseBody.use { it.write(apk) }
                    return@createContext
                }
                val (from, to) = Regex("bytes=(\\d+)-(\\d+)").matchEntire(range!!)!!.destructured
                // The first answer is cut short after 1,000,000 bytes: the download retries from there.
                val end = if (ranges.size == 1) 999_999 else minOf(to.toInt(), apk.size - 1)
                exchange.responseHeaders.add("Content-Range", "bytes $from-$to/${apk.size}")
                exchange.sendResponseHeaders(206, (end - from.toInt() + 1).toLong())
                exchange.responseBody.use { it.write(apk, from.toInt(), end - from.toInt() + 1) }
            }
            start()
        }
        System.setProperty("update.manifest.url", "http://127.0.0.1:${server.address.port}/latest.json")
        FirebaseAuth.getInstance().signIn(FirebaseUser("uma-uid", "password", "Uma", "uma@example.org", null, null, false))
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("update.manifest.url")
        FirebaseAuth.getInstance().signOut()
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    /** Runs the app until [done] holds, for at most 20 s of real time (the check and the download run on IO threads). */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (done()) return
            Thread.sleep(20)
        }
        assertTrue("not reached in time", done())
    }

    @Test
    fun aNewerReleaseIsOfferedDownloadedAndInstalledOncePermitted() {
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        val pm = shadowOf(app.packageManager)
        pm.setCanRequestPackageInstalls(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { shown("Update available") }
        compose.onNodeWithText("Download v4.82").performClick()

        // Without the permission the installer opens its settings page and the dialog asks for it.
        settle { shown("Allow app installs") }
        assertEquals(listOf("bytes=0-4194303", "bytes=1000000-4499999"), ranges)
        val downloaded = File(app.cacheDir, "app_updates/Quillora-116.apk")
        assertArrayEquals(apk, downloaded.readBytes())
        val shadowApp = shadowOf(app)
        var started = shadowApp.nextStartedActivity
        while (started != null && started.action != Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES) started = shadowApp.nextStartedActivity
        assertEquals("package:${app.packageName}", started?.dataString)

        pm.setCanRequestPackageInstalls(true)
        compose.onNodeWithText("Continue install").performClick()
        var install: Intent? = null
        settle { install = install ?: shadowApp.nextStartedActivity; install != null && !shown("Allow app installs") }
        assertEquals(Intent.ACTION_VIEW, install?.action)
        assertEquals("application/vnd.android.package-archive", install?.type)
        activity.pause().stop().destroy()
    }

    @Test
    fun aServerThatIgnoresRangesGivesTheWholeApkInOneAnswer() {
        ignoresRanges = true
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { shown("Update available") }
        compose.onNodeWithText("Download v4.82").performClick()
        settle { shown("Allow app installs") }
        assertEquals(listOf("bytes=0-4194303"), ranges)
        assertArrayEquals(apk, File(app.cacheDir, "app_updates/Quillora-116.apk").readBytes())
        activity.pause().stop().destroy()
    }

    @Test
    fun aReleasePublishedLaterIsFoundOnResume() {
        versionCode = 115
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The start's checks are answered (an older release: no prompt) before the newer one is published.
        settle { checks >= 1 }
        Thread.sleep(500)
        settle { true }
        assertFalse(shown("Update available"))
        versionCode = 116
        activity.pause().resume()
        settle { shown("Update available") }
        activity.pause().stop().destroy()
    }

    @Test
    fun anOptionalUpdateIsClosedByItsCloseButton() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { shown("Update available") }
        compose.onNodeWithContentDescription("Close").performClick()
        settle { !shown("Update available") }
        activity.pause().stop().destroy()
    }
}
