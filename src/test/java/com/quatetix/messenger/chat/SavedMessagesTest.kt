package com.quatetix.messenger.chat

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import coil.imageLoader
import app.signin.ChannelUiState
import app.signin.signOutOfApp
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.media.ChatAttachTest
import com.quatetix.messenger.runDroppedComposeDispatch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * Saved Messages from home's row: a note written, edited and deleted, each kept in saved_messages/{uid} with the thread's
 * preview; photos and files saved through Attach to /saved/upload (a server on this machine, by the setting
 * media.upload.url, that answers once [release] opens), and a saved photo edited.
 */
@RunWith(RobolectricTestRunner::class)
class SavedMessagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val firestore = FirebaseFirestore.getInstance()
    private val notes = firestore.collection("saved_messages/cy/messages")
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val uploads = CopyOnWriteArrayList<String>()
    private val answered = CopyOnWriteArrayList<String>()
    private val release = CountDownLatch(1)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/saved/upload") { exchange ->
            val name = exchange.requestHeaders.getFirst("X-File-Name")
            val size = exchange.requestBody.readBytes().size
            uploads += name
            release.await(60, TimeUnit.SECONDS)
            answered += name
            val body = """{"url":"http://127.0.0.1:${address.port}/f/$name","fileName":"$name","key":"k-$name","size":$size}"""
            exchange.sendResponseHeaders(200, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        createContext("/f/") { exchange -> png().let { exchange.sendResponseHeaders(200, it.size.toLong()); exchange.responseBody.use { o -> o.write(it) } } }
        executor = Executors.newCachedThreadPool()
        start()
    }
    private lateinit var scenario: ActivityScenario<MainActivity>

    @Before
    fun cy() {
        runDroppedComposeDispatch()
        System.setProperty("media.upload.url", "http://127.0.0.1:${server.address.port}")
        Robolectric.setupContentProvider(ChatAttachTest.PickedFiles::class.java, "chat.files")
        firestore.clearPersistence()
        FirebaseAuth.getInstance().signIn(FirebaseUser("cy", "password", "Cy", "cy@example.org", null, null, false))
        done(firestore.collection("users").document("cy").set(mapOf("displayName" to "Cy")))
    }

    @After
    fun signedOut() {
        release.countDown()
        server.stop(0)
        System.clearProperty("media.upload.url")
        runBlocking { signOutOfApp(ChannelUiState(), ApplicationProvider.getApplicationContext()) }
        firestore.clearPersistence()
    }

    private fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    /** Runs the app's clock until [done]; the file delete goes to the server on another thread, so it also waits up to 15 s in real time. */
    private fun settleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        while (round++ < 60 || System.currentTimeMillis() < deadline) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (done()) return
            if (round >= 60) Thread.sleep(20)
        }
    }

    private fun settle(text: String) {
        settleUntil { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText(text).assertExists()
    }

    private fun texts() = done(notes.get()).documents.map { it.getString("text") }

    private fun preview() = done(firestore.document("saved_messages/cy").get()).getString("lastMessage")

    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Whether [text] shows once the list is scrolled to it (a photo's row takes most of the screen). */
    private fun seen(text: String) =
        runCatching { compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text, substring = true)) }.isSuccess && shown(text)

    /** The stored notes with files, oldest first: text, file name, type and address. */
    private fun files() = done(notes.orderBy("createdAtMs").get()).documents.filter { it.getString("fileUrl") != null }
        .map { listOf(it.getString("text"), it.getString("fileName"), it.getString("mimeType"), it.getString("fileUrl")) }

    private fun openSavedMessages() {
        scenario = ActivityScenario.launch(MainActivity::class.java)
        settle("Saved Messages")
        compose.onNodeWithText("Saved Messages").performClick()
        settle("Send")
    }

    private fun png(width: Int = 40, height: Int = 20) = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    /** Attach, and the documents app hands back the file [name] holding [bytes]. */
    private fun pick(name: String, bytes: ByteArray) {
        val file = File(app.cacheDir, name).apply { writeBytes(bytes) }
        val uri = Uri.parse("content://chat.files/$name")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        compose.onNodeWithContentDescription("Attach").performClick()
        scenario.onActivity { shadowOf(it).receiveResult(shadowOf(it).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(uri)) }
        compose.waitForIdle()
    }

    /** A picked photo waits in the preview (its Draw shown) until the preview's Send (above the input bar's). */
    private fun photoSent(name: String, caption: String = "", bytes: ByteArray = png()) {
        pick(name, bytes)
        settle("Draw")
        if (caption.isNotEmpty()) compose.onNode(hasSetTextAction()).performTextInput(caption)
        compose.onAllNodesWithText("Send")[0].performClick()
        settle(name)
    }

    private fun url(name: String) = "http://127.0.0.1:${server.address.port}/f/$name"

    @Test
    fun twoPhotosAndAPdfAreSavedOneUploadAtATime() {
        openSavedMessages()
        photoSent("sunset.png", "Sunset")
        photoSent("beach.png")
        pick("plan.pdf", ByteArray(2048) { it.toByte() })
        settleUntil { seen("plan.pdf") && uploads.isNotEmpty() }
        // The three rows show while the first uploads and the others wait their turn; none is stored yet.
        assertTrue(listOf("sunset.png", "beach.png", "plan.pdf", "Sunset").all(::seen))
        assertEquals(listOf("sunset.png"), uploads.toList())
        assertEquals(emptyList<Any>(), files())
        release.countDown()
        settleUntil { files().size == 3 && preview() == "File: plan.pdf" }
        assertEquals(listOf("sunset.png", "beach.png", "plan.pdf"), uploads.toList())
        assertEquals(listOf(
            listOf("Sunset", "sunset.png", "image/png", url("sunset.png")), listOf("", "beach.png", "image/png", url("beach.png")),
            listOf("", "plan.pdf", "application/pdf", url("plan.pdf")),
        ), files())
        assertEquals("File: plan.pdf", preview())
    }

    /**
     * Each saved photo's row draws its picture, while it uploads (the image, its close button, which cancels the upload)
     * and once stored (its stored file loaded, no close left).
     */
    @Test
    fun savedPhotosShowTheirPicturesWhileUploadingAndAfter() {
        val cache = app.imageLoader.memoryCache!!.apply { clear() }
        fun loaded(vararg names: String) = names.all { name -> cache.keys.any { it.key == url(name) } }
        fun closes() = compose.onAllNodesWithContentDescription("Close").fetchSemanticsNodes().size
        openSavedMessages()
        photoSent("dune.png")
        compose.onNodeWithContentDescription("Close").performClick()
        settleUntil { !shown("dune.png") }
        photoSent("sunset.png", "Sunset")
        photoSent("beach.png")
        pick("plan.pdf", ByteArray(2048))
        settleUntil { closes() == 2 }
        compose.onNodeWithContentDescription("Sunset").assertExists()
        assertEquals(2, closes())
        release.countDown()
        settleUntil { files().size == 3 && loaded("sunset.png", "beach.png") }
        assertTrue(loaded("sunset.png", "beach.png") && !shown("dune.png"))
        assertEquals(0, closes())
        // The PDF's row is its name as before: no picture of it is loaded.
        assertTrue(seen("plan.pdf") && cache.keys.none { "plan.pdf" in it.key })
    }

    /**
     * On the default screen (320x470 dp) with 14 notes the list opens at its newest row, and each row saved at its end comes
     * fully into view: a portrait photo taller than the list and the note after it, two notes sent with the keyboard up and
     * one that wraps in the field; a list scrolled up to its oldest row stays there when a note is stored.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theListOpensAtItsNewestRowAndShowsEachRowSavedThere() {
        release.countDown()
        val start = System.currentTimeMillis() - 60_000L
        (1..14).forEach { done(notes.document("n$it").set(mapOf("text" to "Note $it", "createdAtMs" to start + it))) }
        openSavedMessages()
        settle("Note 14")
        compose.onNodeWithText("Note 14").assertIsDisplayed()
        photoSent("sunset.png", "Sunset")
        compose.onNodeWithContentDescription("Sunset").assertIsDisplayed()
        compose.onNodeWithText("Sunset").assertIsDisplayed()
        val list = compose.onNode(hasScrollToNodeAction()).fetchSemanticsNode().boundsInRoot
        fun sentInView(text: String) {
            compose.onNode(hasSetTextAction()).performTextInput(text)
            compose.onNodeWithText("Send").performClick()
            settleUntil { shown(text) && text in texts() }
            val row = compose.onAllNodesWithText(text).fetchSemanticsNodes().singleOrNull()
            val input = compose.onNode(hasSetTextAction()).fetchSemanticsNode().boundsInRoot
            assertTrue("$text is stored and fully in view above the input (${row?.positionInRoot}, ${row?.size}; list ${list.top}..${input.top})",
                text in texts() && row != null && row.positionInRoot.y >= list.top && row.positionInRoot.y + row.size.height <= input.top)
        }
        // The soft keyboard comes up (a 200 px IME inset) for two notes, then goes down for one that wraps in the field
        // (native graphics measure its text).
        lateinit var root: android.view.View
        scenario.onActivity { root = it.window.decorView }
        fun keyboard(height: Int) {
            ViewCompat.dispatchApplyWindowInsets(root, WindowInsetsCompat.Builder().setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, height)).build())
            root.requestLayout()
            compose.waitForIdle()
        }
        keyboard(200)
        sentInView("Buy stamps")
        sentInView("Post the letter")
        keyboard(0)
        sentInView("Call the piano tuner on Thursday about the sticking F key")
        photoSent("tower.png", "Tower", png(20, 80))
        sentInView("Later")
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText("Note 1"))
        done(notes.document("n15").set(mapOf("text" to "Note 15", "createdAtMs" to System.currentTimeMillis())))
        fun indexOf(key: String) = compose.onNode(hasScrollToNodeAction()).fetchSemanticsNode().config[SemanticsProperties.IndexForKey](key)
        settleUntil { indexOf("n15") == 20 }
        assertEquals(20, indexOf("n15"))
        compose.onNodeWithText("Note 1").assertIsDisplayed()
    }

    @Test
    fun aPendingUploadIsCancelled() {
        openSavedMessages()
        pick("plan.pdf", ByteArray(2048))
        settleUntil { shown("plan.pdf") && uploads.isNotEmpty() }
        compose.onNodeWithText("plan.pdf").performTouchInput { longClick() }
        compose.onNodeWithText("Cancel upload").performClick()
        settleUntil { !shown("plan.pdf") }
        assertTrue(!shown("plan.pdf"))
        // The server's late answer stores nothing.
        release.countDown()
        settleUntil { answered.isNotEmpty() }
        repeat(10) { compose.mainClock.advanceTimeBy(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(20) }
        assertEquals(emptyList<Any>(), files())
        assertTrue(!shown("plan.pdf"))
    }

    @Test
    fun aSavedPhotoIsEditedWithAStrokeAndSavedWithANewCaption() {
        // FileProvider keeps each authority's roots process-wide; an earlier test's point at its own cache dir.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        release.countDown()
        openSavedMessages()
        photoSent("shot.png", "Shot")
        settleUntil { files().isNotEmpty() }
        compose.onNodeWithText("shot.png").performTouchInput { longClick() }
        compose.onNodeWithText("Edit").performClick()
        settle("Draw")
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("Framed")
        compose.onNodeWithText("Draw").performClick()
        fun canvas() = compose.onAllNodesWithContentDescription("Doodle canvas", substring = true).fetchSemanticsNodes().isNotEmpty()
        settleUntil { canvas() }
        compose.onNodeWithContentDescription("Doodle canvas", substring = true).performTouchInput { swipe(centerLeft, centerRight) }
        compose.onNodeWithText("Done").performClick()
        // The editor's Done saves the drawn photo, which the preview then shows.
        settleUntil { !canvas() && shown("Draw") }
        compose.onAllNodesWithText("Send")[0].performClick()
        settleUntil { files().singleOrNull()?.first() == "Framed" && preview() == "Framed" }
        val (text, name, type, address) = files().single()
        assertEquals(listOf("Framed", "image/png"), listOf(text, type))
        assertTrue(name!!.startsWith("doodle_") && address == url(name))
        assertEquals(listOf("shot.png", name), uploads.toList())
        assertEquals("Framed", preview())
    }

    @Test
    fun aNoteIsWrittenEditedAndDeleted() {
        ActivityScenario.launch(MainActivity::class.java)
        settle("Saved Messages")
        compose.onNodeWithText("Saved Messages").performClick()
        settle("Send")

        compose.onNode(hasSetTextAction()).performTextInput("Buy milk")
        compose.onNodeWithText("Send").performClick()
        settle("Buy milk")
        // Once the snapshot holds the stored note, its row's pending clock is gone.
        fun clocks() = compose.onAllNodesWithText("\u23F1", substring = true).fetchSemanticsNodes()
        settleUntil { texts() == listOf("Buy milk") && clocks().isEmpty() }
        assertEquals(listOf("Buy milk"), texts())
        assertEquals(0, clocks().size)
        assertEquals("Buy milk", preview())

        compose.onNodeWithText("Buy milk").performTouchInput { longClick() }
        compose.onNodeWithText("Edit").performClick()
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("Buy oat milk")
        compose.onNodeWithText("Save").performClick()
        settleUntil { texts() == listOf("Buy oat milk") }
        assertEquals(listOf("Buy oat milk"), texts())
        assertEquals("Buy oat milk", preview())

        compose.onNodeWithText("Buy oat milk").performTouchInput { longClick() }
        compose.onNodeWithText("Delete").performClick()
        settleUntil { texts().isEmpty() }
        assertEquals(emptyList<String>(), texts())
        assertEquals("", preview())
        compose.onNodeWithText("Buy oat milk").assertDoesNotExist()
    }

    /** A note with a file kept in Saved Messages' storage takes its file with it: /saved/delete gets its key before the note goes. */
    @Test
    fun aNotesFileIsDeletedFromTheServerWithTheNote() {
        val keys = LinkedBlockingQueue<String>()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/saved/delete") { exchange ->
                keys.add(exchange.requestHeaders.getFirst("X-File-Key") + " " + exchange.requestMethod)
                exchange.sendResponseHeaders(200, 2)
                exchange.responseBody.use { it.write("{}".toByteArray()) }
            }
            start()
        }
        System.setProperty("media.upload.url", "http://127.0.0.1:${server.address.port}")
        try {
            done(notes.document("n1").set(mapOf(
                "text" to "Plan", "fileUrl" to "http://127.0.0.1:${server.address.port}/files/k1", "fileKey" to "k1",
                "fileName" to "plan.pdf", "mimeType" to "application/pdf", "fileSizeBytes" to 1000L, "createdAtMs" to System.currentTimeMillis(),
            )))
            ActivityScenario.launch(MainActivity::class.java)
            settle("Saved Messages")
            compose.onNodeWithText("Saved Messages").performClick()
            settle("Plan")

            compose.onNodeWithText("Plan").performTouchInput { longClick() }
            compose.onNodeWithText("Delete").performClick()
            settleUntil { texts().isEmpty() }
            assertEquals("k1 DELETE", keys.poll(5, TimeUnit.SECONDS))
            assertEquals(emptyList<String>(), texts())
        } finally {
            server.stop(0)
            System.clearProperty("media.upload.url")
        }
    }
}
