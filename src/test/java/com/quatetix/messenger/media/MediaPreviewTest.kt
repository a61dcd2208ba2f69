package com.quatetix.messenger.media

import androidx.compose.ui.test.ComposeUiTest
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.runEmptyComposeUiTest
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The full-screen preview of a video picked in a thread (the first commit's ScreenContentLambda2): its trim bar, its
 * pages, Send to the thread's MediaSender, Back. And the full-screen viewer from a channel post's tap (FeedMediaViewer):
 * its pager, a video played by Media3, saved.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class MediaPreviewTest {
    /** The channel viewer's test environment (its finders and clock); the thread's tests run as ChatAttachTest's do. */
    private lateinit var compose: ComposeUiTest

    /** Ann's thread with Bob as ChatAttachTest opens it (its upload server, its picker); made by the tests that use it. */
    private var thread: ChatAttachTest? = null

    @After
    fun leaveTheThread() {
        thread?.stop()
    }

    /** [seconds] of tone as WAV, named as a video: Robolectric has no video decoder. */
    private fun tone(name: String, seconds: Int) = java.io.File(ApplicationProvider.getApplicationContext<android.app.Application>().cacheDir, name).apply {
        val size = 16_000 * seconds
        writeBytes(java.nio.ByteBuffer.allocate(44 + size).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()).putInt(36 + size).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
                .putInt(8_000).putInt(16_000).putShort(2).putShort(16).put("data".toByteArray()).putInt(size)
        }.array())
    }

    /** In Bob's thread Ann picks [video]: the full-screen preview opens on it (its send row's "Send video"). */
    private fun previewOf(video: java.io.File) = ChatAttachTest().also { thread = it }.apply {
        annAndBob()
        picked(video, "Send video")
    }

    /** The trim bar's two thumbs, start first: (current, range) of each. */
    private fun ChatAttachTest.trimThumbs() = semantics(activity.window.decorView)
        .filter { SemanticsActions.SetProgress in it.config }.sortedBy { it.boundsInWindow.left }

    private fun ChatAttachTest.trim(): List<Pair<Float, Float>> =
        trimThumbs().map { it.config[SemanticsProperties.ProgressBarRangeInfo].let { info -> info.current to info.range.endInclusive } }

    /** Drags the start thumb to [start], then (once the bar has taken it) the end thumb to [end]. */
    private fun ChatAttachTest.moveTrim(start: Float, end: Float) {
        trimThumbs().first().config[SemanticsActions.SetProgress].action!!(start)
        settleUntil { trim().first().first == start }
        trimThumbs().last().config[SemanticsActions.SetProgress].action!!(end)
        settleUntil { trim().map { it.first } == listOf(start, end) }
    }

    /** The player of the preview's shown page holds [name]. */
    private fun ChatAttachTest.pageHolds(name: String) = players(activity.window.decorView)
        .any { it.player?.currentMediaItem?.localConfiguration?.uri?.lastPathSegment == name }

    @Test
    fun aVideoPickedInAThreadOpensThePreviewWhoseTrimBarSetsItsPartPagesToTheNextPickAndSendsItWithItsCaption() {
        previewOf(tone("tone.mp4", 2)).apply {
            // The trim bar spans the video's length, which follows its player; its thumbs move the kept part's start and end.
            settleUntil { trim().size == 2 && trim().last().second == 2_000f }
            assertEquals(listOf(0f to 2_000f, 2_000f to 2_000f), trim())
            moveTrim(500f, 1_500f)
            assertEquals(listOf(500f to 1_500f, 1_500f to 2_000f), trim())
            moveTrim(0f, 2_000f)
            // A second video picked is paged to: its page plays, and the length follows it.
            pickAgain(tone("tone2.mp4", 1), "Send video")
            settleUntil { pageHolds("tone2.mp4") && trim().lastOrNull()?.second == 1_000f }
            assertTrue(pageHolds("tone2.mp4"))
            assertEquals(listOf(0f to 1_000f, 1_000f to 1_000f), trim())
            // Send posts it with the caption typed in the preview through the thread's send, and the preview closes.
            semantics(activity.window.decorView).filter { SemanticsActions.SetText in it.config }.minBy { it.boundsInWindow.top }
                .config[SemanticsActions.SetText].action!!(AnnotatedString("Listen"))
            settleUntil { shown("Listen") }
            click(semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Send video") == true })
            release.countDown()
            fun sent() = done(firestore.collection("direct_chats/ann__bob/messages").whereEqualTo("fileName", "tone2.mp4").get()).documents
            settleUntil { sent().isNotEmpty() }
            assertEquals(listOf("Listen", "ann", "bob"), sent().single().let { listOf(it.getString("text"), it.getString("fromUid"), it.getString("toUid")) })
            assertEquals(listOf("tone2.mp4" to 16_044), synchronized(uploads) { uploads.toList() })
            assertTrue(!described("Send video"))
        }
    }

    @Test
    fun backClosesAPickedVideosPreviewWithoutSendingIt() {
        previewOf(tone("tone.mp4", 1)).apply {
            activity.onBackPressedDispatcher.onBackPressed()
            settleUntil { !described("Send video") }
            assertTrue(!described("Send video") && shown("Send me the report") && !shown("tone.mp4"))
            assertTrue(synchronized(uploads) { uploads.isEmpty() })
        }
    }

    /**
     * Until [until] holds: 300 steps, and on a loaded machine on until a minute has passed. Each step sends the
     * snapshot writes made on other threads (the video's download): Compose's own sender runs on the main
     * dispatcher of the first test in this JVM, so a later test's writes would otherwise wait for another change.
     */
    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 60_000
        var step = 0
        while (step++ < 300 || System.currentTimeMillis() < deadline) {
            androidx.compose.runtime.snapshots.Snapshot.sendApplyNotifications()
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    private fun described(text: String) = compose.onAllNodesWithContentDescription(text).fetchSemanticsNodes().isNotEmpty()

    private fun players(view: android.view.View): List<androidx.media3.ui.PlayerView> = when (view) {
        is androidx.media3.ui.PlayerView -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { players(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aChannelVideoTappedPlaysInTheViewerWhichPagesToThePhotoAndSavesTheVideo() = runEmptyComposeUiTest {
        compose = this
        val db = FirebaseFirestore.getInstance()
        db.clearPersistence()
        com.quatetix.messenger.runDroppedComposeDispatch()
        val clip = ByteArray(4096) { it.toByte() }
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/m/") {
                val body = if (it.requestURI.path.endsWith(".mp4")) clip else java.io.ByteArrayOutputStream().also { out ->
                    android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out)
                }.toByteArray()
                it.sendResponseHeaders(200, body.size.toLong())
                it.responseBody.use { out -> out.write(body) }
                it.close()
            }
            executor = java.util.concurrent.Executors.newCachedThreadPool()
            start()
        }
        try {
            val base = "http://127.0.0.1:${server.address.port}/m"
            FirebaseAuth.getInstance().signIn(com.google.firebase.auth.FirebaseUser("own", "password", "Own", null, null, null, false))
            db.document("channels/ch").set(mapOf("ownerId" to "own", "name" to "News")).result
            db.document("channels/ch/posts/p-0").set(mapOf("text" to "Our shop", "imageUrl" to "$base/shop.jpg", "createdAt" to 1_000L, "views" to 0L, "authorRole" to "admin")).result
            db.document("channels/ch/posts/p-1").set(mapOf("text" to "Our clip", "videoUrl" to "$base/clip.mp4", "fileName" to "clip.mp4", "createdAt" to 2_000L, "views" to 0L, "authorRole" to "admin")).result
            Robolectric.buildActivity(com.quatetix.messenger.MainActivity::class.java).setup()
            settle { compose.onAllNodesWithText("News").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("News").performClick()
            val openVideo = SemanticsMatcher("opens the video") { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Open video" }
            settle { compose.onAllNodes(openVideo).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(openVideo).performClick()
            // The viewer opens on the video's page, which Media3's player plays from the post's address.
            fun player() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.window?.decorView?.let(::players)?.firstOrNull()?.player
            var shown: androidx.media3.common.Player? = null
            settle { described("Close video") && player()?.also { shown = it } != null }
            val playing = shown!!
            assertTrue(playing.playWhenReady)
            assertTrue(playing.currentMediaItem!!.localConfiguration!!.uri.toString().let { it == "$base/clip.mp4" || it.endsWith(".mp4") })
            // Saved to the gallery from the viewer's bar.
            compose.onNodeWithContentDescription("Download").performClick()
            assertEquals("Downloading video\u2026", ShadowToast.getTextOfLatestToast())
            settle { ShadowToast.getTextOfLatestToast() != "Downloading video\u2026" }
            assertEquals("Saved to gallery \u2705", ShadowToast.getTextOfLatestToast())
            // The pager's previous page is the photo post: the video stops playing as it leaves.
            compose.onNode(SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.HorizontalScrollAxisRange)).performTouchInput { swipeRight() }
            settle { player() == null }
            assertTrue(player() == null)
        } finally {
            server.stop(0)
            FirebaseAuth.getInstance().signOut()
            db.clearPersistence()
        }
    }
}
