package com.quatetix.messenger.media

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeRight
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.performClick
import app.chat.ActionQueue
import app.chat.AttachmentFormContent
import app.chat.ChatMessage
import app.chat.ChatPeerProfile
import app.media.SoundPlayer
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * A thread's preview of a picked photo or video (AttachmentFormContent): Send hands it to the thread's MediaSender. And
 * the full-screen viewer from a channel post's tap (FeedMediaViewer): its pager, a video played by Media3, saved.
 */
@RunWith(RobolectricTestRunner::class)
class MediaPreviewTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun aVideoSentFromThePreviewShowsAtOnceAsAnUploadAndClosesIt() {
        fun state(value: Any?) = x2.MutableStateJoin<Any?>(value)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val picked = state(Uri.fromFile(java.io.File(activity.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(64)) }))
        val messages = state(emptyList<ChatMessage>())
        val store = FirebaseFirestore.getInstance()
        // The queued upload's scope is cancelled: only what the send shows at once is looked at.
        val preview = AttachmentFormContent(
            picked, ChatPeerProfile("bob", "Bob", avatarUrl = null), activity, "thread", "me", "bob",
            store.collection("chats/thread/messages"), store.document("chats/thread") as app.firestore.DocumentRef,
            messages, state(null), state(null), state(null), x2.j1_2(0L), j3.v_2<Any?>(), j3.PendingMap(), state(null), state(null),
            state(null), state(null), CoroutineScope(Job().apply { cancel() }), v1.e0_2(), ActionQueue(), state(null),
            state(null), Handler(Looper.getMainLooper()), "", SoundPlayer(activity), "", FirebaseAuth.getInstance(),
            state(null), state(null), state(null), state(null), store, "Bob", state("Look at this"), state(null),
            state(null), state(null), state(null), state(null), j3.v_2<Any?>(), state(null),
        )
        activity.setContent { x2.ComposeBridge.Lowered { c, changed -> preview.invoke(true, c, changed) } }

        compose.onNodeWithText("Send").performClick()
        val shown = (messages.value as List<*>).single() as ChatMessage
        assertEquals("Look at this", shown.text)
        assertTrue(shown.fileUploading)
        assertEquals(listOf("me", "bob"), listOf(shown.fromUid, shown.toUid))
        assertNull(picked.value)
    }

    /** The picked video's pager (MediaPager, its page's VideoPlayer): its length and unset trim end follow the player's length (OffsetCallback). */
    @Test
    fun aPreviewVideosLengthAndUnsetEndFollowThePlayer() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Two seconds of tone, as WAV: Robolectric has no video decoder.
        val tone = java.io.File(activity.cacheDir, "tone.mp4").apply {
            writeBytes(java.nio.ByteBuffer.allocate(44 + 32_000).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
                put("RIFF".toByteArray()).putInt(36 + 32_000).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
                    .putInt(8_000).putInt(16_000).putShort(2).putShort(16).put("data".toByteArray()).putInt(32_000)
            }.array())
        }
        val (length, end) = listOf(x2.j1_2(0L), x2.j1_2(0L))
        activity.setContent {
            x2.ComposeBridge.Lowered { c, changed ->
                app.chat.MediaPreviewComponents.MediaPager(listOf(Uri.fromFile(tone)), 0, true, false, 0L, 0L, { _: Any?, _: Any? -> Unit },
                    app.chat.OffsetCallback(length, end, 0), sizing.SizeCallback(x2.j1_2(0L), 3), androidx.compose.ui.Modifier, c, changed)
            }
        }
        settle { length.g() > 0L }
        assertEquals(listOf(2_000L, 2_000L), listOf(length.g(), end.g()))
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
    fun aChannelVideoTappedPlaysInTheViewerWhichPagesToThePhotoAndSavesTheVideo() {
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
