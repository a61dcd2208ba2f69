/*
 * Drives MainActivity under Robolectric through a Compose test rule to check the channel page from
 * end to end. It covers reading the feed stored under channels/ch, posting text, photos, files,
 * videos and stickers, the post menus, pinning, joining, leaving and muting, the owner's info-page
 * tools, links and pushes. Each test seeds documents straight into the Firestore instance, signs
 * an account in, builds the activity, then taps nodes by text or content description and polls
 * with settle until the screen or the store shows the expected state. Local HttpServer instances
 * on a free port take uploads, serve downloads and collect push requests, and their addresses
 * reach the app through system properties. emptyStore runs before and after every test, so the
 * store, sign-in, process-wide registries and those properties start empty.
 */
package com.quatetix.messenger.channels

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.hardware.camera2.CameraCharacteristics
import android.provider.OpenableColumns
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import app.chat.ComponentRegistry
import app.media.ClaimRegistry
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.media.FramingSession
import com.quatetix.messenger.media.JpegImage
import com.quatetix.messenger.media.SurfaceOfAPreview
import com.quatetix.messenger.media.VideoEncoder
import com.quatetix.messenger.media.addCamera
import com.quatetix.messenger.media.letCameraXGo
import com.quatetix.messenger.runDroppedComposeDispatch
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** The channel page (ListDefaults.ChannelScreen) through MainActivity: reading a channel's feed, and posting to it. */
@RunWith(RobolectricTestRunner::class)
class ChannelPageTest {
    /**
     * createEmptyComposeRule launches no activity of its own. Each test builds MainActivity with
     * Robolectric.buildActivity, and the rule's finders and clock then act on the content that
     * setup() attached.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The Robolectric application. Its cacheDir holds the files that PickedFiles serves and the
     * camera's output folder, and its SharedPreferences hold the mute flags the tests check.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * One Firestore instance for the whole process, read and written synchronously through each
     * task's result. It is emptied around every test, so a test sees only the documents it seeds.
     */
    private val db = FirebaseFirestore.getInstance()
    /**
     * The current test's HttpServer, if one was started. Only this field is stopped in emptyStore,
     * so tests that need more paths add contexts to this one server (see the push test) instead of
     * starting a second.
     */
    private var server: HttpServer? = null

    /** What the upload server was sent: the channel header of each upload, and its bytes. */
    private val uploads = mutableListOf<Pair<String?, Int>>()
    /**
     * Read once for each request by the upload handler. While true, the handler answers 504 with
     * an error body. Tests flip it between steps so that one request fails and a later one,
     * whether retried by a tap or by the page itself, succeeds.
     */
    private var failUploads = false
    /**
     * The error text the failing answer carries. The default is a timeout, after which the video
     * tests expect a second upload. One test sets a size error instead and expects the page to
     * stop with a size message.
     */
    private var failure = "Upload timeout"
    /** While set, the upload server answers only once it is counted down. */
    private var holdUploads: java.util.concurrent.CountDownLatch? = null

    /**
     * Running on both sides of each test means a test that fails halfway still leaves the process
     * clean for the next one, and the first test of a run starts clean as well.
     */
    @Before
    @After
    fun emptyStore() {
        // Drops every stored document, so each test's channel, posts, subscribers and links are
        // only the ones it writes.
        db.clearPersistence()
        // Lifts the write refusal that the delete test sets on channels/ch. Without this, every
        // later write to the channel would also be refused.
        db.deniedWrites = null
        // A signed-in account would otherwise carry over into the next test's MainActivity.
        FirebaseAuth.getInstance().signOut()
        // Called on every run, before and after, whether or not the test composed anything.
        runDroppedComposeDispatch()
        // Takes the application context and runs for every test, camera or not.
        letCameraXGo(app)
        // stop(0) closes the server without waiting for exchanges still open. The safe call covers
        // tests that started no server.
        server?.stop(0)
        // With the properties cleared, a later test that starts no server does not send uploads or
        // pushes to a port that was just closed.
        System.clearProperty("media.upload.url")
        System.clearProperty("push.worker.url")
        // The in-memory list positions (the first commit's ComponentRegistry) are the process's: each test starts without.
        ComponentRegistry.registeredItems.clear()
        // The keys are cleared along with the items, so the two registries stay in step.
        ComponentRegistry.registeredKeys.clear()
        // So are the on-screen claims that hold a channel's pushes back (an earlier test's page left open keeps its own).
        ClaimRegistry.claimsById.clear()
        // Registers PickedFiles under the authority "picked.files", the one that pick builds its
        // content Uri with. This is done for every test because Robolectric gives each test a
        // fresh application.
        Robolectric.setupContentProvider(PickedFiles::class.java, "picked.files")
        // FileProvider keeps its roots process-wide, while each test's app has its own data folder.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Polls up to 60 rounds. Each round advances the Compose clock by 100 ms, runs the main
     * looper's tasks due within 100 ms, waits for Compose to go idle, then checks until. That is
     * at most 6 s of virtual time plus about 0.6 s of real sleep. It returns quietly when until
     * never holds, so callers assert afterwards, and settle { false } is used to let the full 6 s
     * pass.
     */
    private fun settle(until: () -> Boolean) {
        repeat(60) {
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (until()) return
            // Advancing the clocks does not run other threads. The real sleep gives the HttpServer
            // handlers and any background work wall time to finish between rounds.
            Thread.sleep(10)
        }
    }

    /** Opens the News page's info page as its owner and taps Delete channel, up to the confirmation. */
    private fun openDeleteDialog() {
        // Opens the channel page as the owner. Tapping the header's "News" on that page then opens
        // the info page.
        onNewsPage()
        compose.onNodeWithText("News").performClick()
        settle { shown("Delete channel") }
        // The delete entry can sit below the first screen of the info page, so it is scrolled into
        // view before the tap.
        compose.onNodeWithText("Delete channel").performScrollTo().performClick()
        settle { shown("Delete channel?") }
    }

    /**
     * fetchSemanticsNodes returns an empty list instead of failing when nothing matches, which
     * lets this be polled inside settle. With substring set, "0 subscribers" also matches a longer
     * header text.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    /** Signs in "own", who owns channels/ch ("News") with [posts]; starts MainActivity and opens the channel from home. */
    private fun onNewsPage(vararg posts: Map<String, Any?>): MainActivity {
        // Signs in first, so MainActivity starts on the owner's home list instead of a sign-in
        // flow.
        FirebaseAuth.getInstance().signIn(FirebaseUser("own", "password", "Own", null, null, null, false))
        // The task's result is read at once, so the channel exists before the activity starts
        // listening.
        db.document("channels/ch").set(mapOf("ownerId" to "own", "name" to "News")).result
        // Each post is stored as p-<index>, so the first argument becomes p-0. The added map comes
        // second in the plus, so its views 0 and authorRole admin override any same keys in the
        // given post.
        posts.forEachIndexed { i, post -> db.document("channels/ch/posts/p-$i").set(post + mapOf("views" to 0L, "authorRole" to "admin")).result }
        // setup() runs create, start and resume, which attaches the Compose content the rule then
        // finds.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home lists the channel by name once the store's answer has reached the screen.
        settle { shown("News") }
        compose.onNodeWithText("News").performClick()
        // The page header's "0 subscribers" shows that the channel page, not home, is on screen.
        settle { shown("0 subscribers") }
        return activity
    }

    /** The upload server on this machine (MediaUploader's address setting points at it): it keeps the bytes and answers their address. */
    private fun uploadServer() {
        // Port 0 lets the system choose a free port, and address.port reads the one chosen. A
        // backlog of 0 leaves the queue length to the system.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/media/upload") { exchange ->
                val bytes = exchange.requestBody.readBytes()
                val name = exchange.requestHeaders.getFirst("X-File-Name")
                // The flag is copied once, so the body and the status code agree even if the test
                // flips failUploads while this request is open.
                val fail = failUploads
                // On success the body carries url, fileName and the received byte count. On
                // failure it carries only the error text from failure.
                val answer = if (fail) """{"error":"$failure"}""" else """{"url":"http://127.0.0.1:${address.port}/m/$name","fileName":"$name","size":${bytes.size}}"""
                // The upload is recorded before any hold, so uploads.size reaches 1 while the
                // answer is still held back. The cancel test waits on exactly that. The header is
                // null if the request has no X-Channel-ID.
                synchronized(uploads) { uploads += exchange.requestHeaders.getFirst("X-Channel-ID") to bytes.size }
                // Waits at most 10 s. If a test never counts the latch down, the request is still
                // answered.
                holdUploads?.await(10, TimeUnit.SECONDS)
                // 504 for a failed upload, 200 otherwise. The body's length is sent as the content
                // length.
                exchange.sendResponseHeaders(if (fail) 504 else 200, answer.length.toLong())
                exchange.responseBody.use { it.write(answer.toByteArray()) }
                exchange.close()
            }
            // start() is called inside apply, before the property below reads the bound port.
            start()
        }
        // Set only after the server is bound, so the address carries its real port. emptyStore
        // clears it again.
        System.setProperty("media.upload.url", "http://127.0.0.1:${server!!.address.port}")
    }

    /** The admin taps Attach, the attachment panel's kind of [file] (Photo, Video or File), picks [file] and sends it. */
    private fun pick(activity: MainActivity, file: File) {
        // The composer's Attach button opens the attachment panel. Its entries are labelled Photo,
        // Video and File.
        compose.onNodeWithContentDescription("Attach").performClick()
        // Picks the entry by extension. "jpg" gives Photo, "mp4" gives Video, and anything else,
        // such as "pdf", gives File.
        val kind = when (file.extension) { "jpg" -> "Photo"; "mp4" -> "Video"; else -> "File" }
        settle { shown(kind) }
        compose.onNodeWithText(kind).performClick()
        // Runs the click's posted work so the picker launch reaches the activity's shadow before
        // it is read.
        ShadowLooper.idleMainLooper()
        // The request the page started for a result. Its intent is handed back below so the result
        // reaches that same request.
        val started = shadowOf(activity).nextStartedActivityForResult
        // The path's last segment is the file name, which PickedFiles looks up in cacheDir. Every
        // file handed to pick must therefore live directly in app.cacheDir.
        val uri = Uri.parse("content://picked.files/${file.name}")
        // Its bytes (Robolectric reads a provider's file descriptors only with java.io opened to it).
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        // Answers the picker request with RESULT_OK and the content Uri as its data, as a
        // documents app would.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        // Send shows once the page holds the picked file.
        settle { compose.onAllNodesWithContentDescription("Send").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Send").performClick()
    }

    /**
     * 2048 bytes counting 0 to 255 and round again, because toByte wraps past 127. They do not
     * begin like a JPEG: only the .jpg name makes the file a photo. The tests check that 2048
     * bytes reached the server.
     */
    private fun photo() = File(app.cacheDir, "shot.jpg").apply { writeBytes(ByteArray(2048) { it.toByte() }) }

    /** The picker's side: the documents app that names picked files by content address, with their name, size and type. */
    class PickedFiles : ContentProvider() {
        /**
         * Maps a content Uri to the file of the same name in the app's cacheDir, so pick and this
         * provider agree on names.
         */
        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
        /**
         * Returns true so the provider counts as created. It holds no state of its own.
         */
        override fun onCreate() = true
        /**
         * ".jpg" gives image/jpeg and ".mp4" gives video/mp4. Every other name is reported as
         * application/pdf.
         */
        override fun getType(uri: Uri) = uri.lastPathSegment!!.let { if (it.endsWith(".jpg")) "image/jpeg" else if (it.endsWith(".mp4")) "video/mp4" else "application/pdf" }
        /**
         * One row per query. A null projection asks for display name and size. Each requested
         * column gets the file's length if it is SIZE, and the file's name otherwise, so any other
         * column also reads as the name.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            (projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).let { columns ->
                MatrixCursor(columns).apply { addRow(columns.map { if (it == OpenableColumns.SIZE) file(uri).length() else file(uri).name }) }
            }
        /**
         * Insert, update and delete change nothing. The picker side is only read.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    }

    /**
     * Two posts are seeded, text first at createdAt 1000 and the file post at 2000. The page must
     * draw them in that order, show the file card's name and give the owner the composer.
     */
    @Test
    fun openedFromHomeTheChannelShowsItsFeed() {
        onNewsPage(
            mapOf("text" to "Opening hours", "createdAt" to 1_000L),
            mapOf("text" to "Price list", "fileName" to "prices.pdf", "fileUrl" to "https://files.example/prices.pdf", "createdAt" to 2_000L),
        )
        // The file post's name is drawn last, so waiting for it means both posts are on screen.
        settle { shown("prices.pdf") }
        // Each post as channels/ch/posts holds it, oldest first; the header names the channel and its subscribers.
        val texts = compose.onAllNodesWithText("Opening hours", substring = true).fetchSemanticsNodes() + compose.onAllNodesWithText("Price list", substring = true).fetchSemanticsNodes()
        // The list joins the "Opening hours" nodes first, then the "Price list" nodes, so exactly
        // one of each is expected.
        assertEquals(2, texts.size)
        // A smaller top means higher on screen. The post with createdAt 1000 must be drawn above
        // the one with 2000.
        assertEquals(true, texts[0].boundsInRoot.top < texts[1].boundsInRoot.top)
        compose.onNodeWithText("prices.pdf").assertExists()
        // The owner has the input bar's composer.
        compose.onNodeWithText("Broadcast").assertExists()
    }

    /**
     * A text post goes straight to the store. A photo posted with a caption goes through the
     * upload server first, and its returned url becomes the post's imageUrl.
     */
    @Test
    fun theAdminPostsTextAndAPhotoThroughTheUploadServer() {
        uploadServer()
        val activity = onNewsPage()
        // hasSetTextAction matches the composer as the page's only editable field. onNode fails if
        // there are none or more than one.
        compose.onNode(hasSetTextAction()).performTextInput("Hello subscribers")
        compose.onNodeWithContentDescription("Send").performClick()
        // The text post is written without any upload. The single upload asserted below is the
        // photo's.
        settle { db.collection("channels/ch/posts").get().result.documents.any { it.getString("text") == "Hello subscribers" } }
        // The text typed before a photo is picked is its caption.
        compose.onNode(hasSetTextAction()).performTextInput("Our shop")
        // The caption is typed before pick, so the text sits in the composer when the photo's Send
        // is tapped.
        pick(activity, photo())
        settle { db.collection("channels/ch/posts").get().result.documents.any { it.getString("imageUrl") != null } }
        val posted = db.collection("channels/ch/posts").get().result.documents.filter { it.getString("imageUrl") != null }
        // The expected url is built from the file name "shot.jpg", which the server took from
        // X-File-Name.
        assertEquals(listOf("http://127.0.0.1:${server!!.address.port}/m/shot.jpg" to "Our shop"), posted.map { it.getString("imageUrl") to it.getString("text") })
        // Exactly one upload: the channel header reads "ch" and the body is the photo's 2048
        // bytes. The text post sent nothing to the server.
        assertEquals(listOf("ch" to 2048), uploads)
        // The feed ends with the photo and its caption.
        settle { shown("Our shop") }
        compose.onNodeWithText("Our shop", substring = true).assertExists()
    }

    /**
     * No upload server is started here. The file still becomes a post with its name and size, and
     * its card's download ends in a "Downloaded" toast.
     */
    @Test
    fun theAdminPostsAFileAndItsCardDownloadsIt() {
        val activity = onNewsPage()
        pick(activity, File(app.cacheDir, "terms.pdf").apply { writeBytes(ByteArray(3000)) })
        // Its bytes go to the channel's Storage folder, then the post is written; the file card downloads it.
        settle { compose.onAllNodesWithContentDescription("Download file").fetchSemanticsNodes().isNotEmpty() }
        // single() also checks that exactly one post was written.
        val posted = db.collection("channels/ch/posts").get().result.documents.single()
        assertEquals("terms.pdf" to 3000L, posted.getString("fileName") to posted.getLong("fileSizeBytes"))
        assertTrue(shown("terms.pdf"))
        // 3000 bytes is 3000 / 1024 ≈ 2.93 KB, shown as "2.9 KB" with one decimal.
        assertTrue(shown("2.9 KB"))
        compose.onNodeWithContentDescription("Download file").performClick()
        settle { ShadowToast.getTextOfLatestToast() == "Downloaded" }
        assertEquals("Downloaded", ShadowToast.getTextOfLatestToast())
    }

    /**
     * A failed photo upload must leave the store untouched and offer a retry. The retry's success
     * must write exactly one post.
     */
    @Test
    fun aFailedPhotoUploadIsToldAndItsRetryPosts() {
        uploadServer()
        failUploads = true
        val activity = onNewsPage()
        pick(activity, photo())
        // The retry button's description marks the failed upload on the page.
        settle { compose.onAllNodesWithContentDescription("Retry upload").fetchSemanticsNodes().isNotEmpty() }
        // Nothing is written while the upload fails.
        assertEquals(0, db.collection("channels/ch/posts").get().result.size())
        // Flipped before the tap, so the retry's request is answered 200.
        failUploads = false
        compose.onNodeWithContentDescription("Retry upload").performClick()
        settle { db.collection("channels/ch/posts").get().result.documents.any { it.getString("imageUrl") != null } }
        // Two requests reached the server: the failed one and the retry. No third request was
        // sent.
        assertEquals(2, uploads.size)
        assertEquals(1, db.collection("channels/ch/posts").get().result.size())
    }

    /**
     * A video whose upload times out is uploaded again without any tap, and it is posted once that
     * second request succeeds.
     */
    @Test
    fun aVideoWhoseUploadBreaksOffIsUploadedAgainAndPosted() {
        uploadServer()
        failUploads = true
        val activity = onNewsPage()
        pick(activity, File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(4096)) })
        // A timeout is told as one that may pass: VideoUploadTask's failure waits 2 s and uploads again.
        settle { uploads.size == 1 }
        failUploads = false
        // The post appears only after the second upload's answer has given it its videoUrl.
        settle { db.collection("channels/ch/posts").get().result.documents.any { it.getString("videoUrl") != null } }
        val video = db.collection("channels/ch/posts").get().result.documents.single()
        assertEquals("http://127.0.0.1:${server!!.address.port}/m/clip.mp4", video.getString("videoUrl"))
        // Both requests carried the same channel header and the same 4096 bytes: the video was
        // sent again whole.
        assertEquals(listOf("ch" to 4096, "ch" to 4096), uploads)
    }

    /**
     * A size error is not retried. The page shows the size message and writes nothing, even after
     * waiting longer than the timeout test's retry needs.
     */
    @Test
    fun aVideoTheServerFindsTooLargeIsToldAndNotUploadedAgain() {
        uploadServer()
        failUploads = true
        failure = "File size too large"
        val activity = onNewsPage()
        pick(activity, File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(4096)) })
        // "max 100MB" is the size message the page shows for this error text.
        settle { shown("max 100MB") }
        // Longer than a retry's wait: no second upload, nothing written.
        settle { false }
        assertTrue(shown("max 100MB"))
        assertEquals(1, uploads.size)
        assertEquals(0, db.collection("channels/ch/posts").get().result.size())
    }

    /**
     * An upload cancelled while the server still holds its answer must not become a post, even
     * after the answer arrives.
     */
    @Test
    fun aVideoUploadCancelledWhileItRunsIsNotPosted() {
        // Set before the server is created, so the very first request is held.
        holdUploads = java.util.concurrent.CountDownLatch(1)
        uploadServer()
        val activity = onNewsPage()
        pick(activity, File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(4096)) })
        // The request has reached the server, which is holding its answer, and the page offers
        // Cancel.
        settle { uploads.size == 1 && shown("Cancel") }
        compose.onNodeWithText("Cancel").performClick()
        settle { !shown("Cancel") }
        // The server answers after the cancel: the post stays unwritten and off the page.
        holdUploads!!.countDown()
        // Gives the late answer its full 6 s to be handled before the checks.
        settle { false }
        assertFalse(shown("Cancel"))
        assertEquals(0, db.collection("channels/ch/posts").get().result.size())
    }

    /**
     * Reads one post of channels/ch by id synchronously. The document may not exist.
     */
    private fun post(id: String) = db.document("channels/ch/posts/$id").get().result

    /**
     * A long press opens the post's menu. Picking the emoji adds this user's reaction to the
     * post's reactions list, and tapping the shown count removes it again.
     */
    @Test
    fun aLongPressedPostTakesAReactionAndATapOnItTakesItBack() {
        onNewsPage(mapOf("text" to "Opening hours", "createdAt" to 1_000L))
        settle { shown("Opening hours") }
        // The menu opens on a long press, not on a tap.
        compose.onNodeWithText("Opening hours", substring = true).performTouchInput { longClick() }
        settle { shown("\uD83D\uDC4D") }
        compose.onNodeWithText("\uD83D\uDC4D").performClick()
        // The chip shows the emoji, a space and the count, here 1.
        settle { shown("\uD83D\uDC4D 1") }
        // Reactions are stored as a list of maps. Each map pairs the emoji with byUid, here "own".
        assertEquals(listOf("\uD83D\uDC4D" to "own"), (post("p-0").get("reactions") as List<*>).map { (it as Map<*, *>).let { r -> r["emoji"] to r["byUid"] } })
        // The user's own reaction, tapped again, is taken back.
        compose.onNodeWithText("\uD83D\uDC4D 1").performClick()
        settle { !shown("\uD83D\uDC4D 1") }
        // The field stays as an empty list rather than being removed.
        assertEquals(emptyList<Any>(), post("p-0").get("reactions"))
    }

    /**
     * Runs all three owner actions in one test. Edit goes first, while both posts are present.
     * Delete then removes p-1, and Pin last checks the pinned bar.
     */
    @Test
    fun theAdminPinsEditsAndDeletesAPost() {
        onNewsPage(mapOf("text" to "Opening hours", "createdAt" to 1_000L), mapOf("text" to "Price list", "createdAt" to 2_000L))
        settle { shown("Price list") }
        // Long-presses the post holding text, taps the menu's action and, when confirm is given,
        // taps the dialog's button of that text. hasText with hasClickAction picks the button, not
        // the menu entry.
        fun act(text: String, action: String, confirm: String?) {
            compose.onNodeWithText(text, substring = true).performTouchInput { longClick() }
            settle { shown(action) }
            compose.onNodeWithText(action).performClick()
            // Pin and delete ask first; the dialog's button confirms.
            if (confirm != null) {
                settle { compose.onAllNodes(hasText(confirm) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
                compose.onNode(hasText(confirm) and hasClickAction()).performClick()
            }
            settle { false }
        }
        // Edit loads the post's text into the composer instead of opening a dialog.
        act("Opening hours", "Edit", null)
        // The composer is cleared first, so the new text replaces the old instead of being
        // appended.
        compose.onNode(hasSetTextAction()).performTextClearance()
        compose.onNode(hasSetTextAction()).performTextInput("Opening hours: 9 to 5")
        // Send on an edited post rewrites p-0's text. No new post is created.
        compose.onNodeWithContentDescription("Send").performClick()
        settle { post("p-0").getString("text") == "Opening hours: 9 to 5" }
        assertEquals("Opening hours: 9 to 5", post("p-0").getString("text"))
        act("Price list", "Delete", "Delete")
        assertFalse(post("p-1").exists())
        compose.onNodeWithText("Price list", substring = true).assertDoesNotExist()
        // Pinned last: the pinned bar then names the post too.
        act("Opening hours", "Pin", "Pin")
        // The pin is stored as a pinnedAt time on the post. Only its presence is checked.
        assertNotNull(post("p-0").getLong("pinnedAt"))
        compose.onNodeWithText("Pinned").assertExists()
    }

    /**
     * Reply on a post puts its quote over the composer. The sent post stores the answered post's
     * id and text.
     */
    @Test
    fun theAdminAnswersAPostFromItsMenu() {
        onNewsPage(mapOf("text" to "Opening hours", "createdAt" to 1_000L))
        settle { shown("Opening hours") }
        compose.onNodeWithText("Opening hours", substring = true).performTouchInput { longClick() }
        settle { shown("Reply") }
        compose.onNodeWithText("Reply").performClick()
        // The post answered shows over the bar; the bar's send carries it.
        settle { compose.onAllNodesWithText("Opening hours", substring = true).fetchSemanticsNodes().size == 2 }
        compose.onNode(hasSetTextAction()).performTextInput("Open on Sunday too")
        compose.onNodeWithContentDescription("Send").performClick()
        settle { db.collection("channels/ch/posts").get().result.size() == 2 }
        val answer = db.collection("channels/ch/posts").get().result.documents.single { it.getString("text") == "Open on Sunday too" }
        // The reply stores p-0's id and a copy of its text.
        assertEquals("p-0" to "Opening hours", answer.getString("replyToPostId") to answer.getString("replyToText"))
        // The feed draws the reply's quote (the bar's is gone): the post and its quote name it.
        settle { shown("Open on Sunday too") }
        assertEquals(2, compose.onAllNodesWithText("Opening hours", substring = true).fetchSemanticsNodes().size)
    }

    /**
     * The bell makes the next posts silent and stays on when the page is opened again. Turned off,
     * posts notify again, as the channel's lastPostNotify shows.
     */
    @Test
    fun theBellPostsSilentlyAndStaysOnWhenThePageIsOpenedAgain() {
        onNewsPage()
        // "Silent broadcast" is the bell's content description. The composer's placeholder reads
        // "Silent Broadcast" with a capital B, which is the text waited for below.
        compose.onNodeWithContentDescription("Silent broadcast").performClick()
        settle { compose.onAllNodesWithText("Silent Broadcast").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("Subscribers will receive a silent notification.", ShadowToast.getTextOfLatestToast())
        compose.onNode(hasSetTextAction()).performTextInput("Quiet update")
        compose.onNodeWithContentDescription("Send").performClick()
        val channel = db.document("channels/ch")
        // The field is read once the post has set it on the channel document.
        settle { channel.get().result.getBoolean("lastPostNotify") != null }
        // The post's push is not asked for: the channel's last post carries no notify flag.
        assertEquals(false, channel.get().result.getBoolean("lastPostNotify"))
        // Home and the channel again: the bell is still on.
        compose.onNodeWithContentDescription("Back").performClick()
        // The header's subscriber count disappears once the page has left for home.
        settle { !shown("0 subscribers") }
        compose.onNodeWithText("News").performClick()
        settle { shown("0 subscribers") }
        compose.onNodeWithText("Silent Broadcast").assertExists()
        // Off, a post notifies again.
        compose.onNodeWithContentDescription("Silent broadcast").performClick()
        // The toast is read right after the tap, with no settle: it is shown during the click
        // itself.
        assertEquals("Subscribers will be notified when you post.", ShadowToast.getTextOfLatestToast())
        compose.onNode(hasSetTextAction()).performTextInput("Loud update")
        compose.onNodeWithContentDescription("Send").performClick()
        // Waits for the loud post to flip the channel's flag to true.
        settle { channel.get().result.getBoolean("lastPostNotify") == true }
        assertEquals(true, channel.get().result.getBoolean("lastPostNotify"))
    }

    /**
     * The placeholder must disappear after a single typed character.
     */
    @Test
    fun theComposersPlaceholderGoesAsSoonAsTheAdminTypes() {
        onNewsPage()
        // An exact match. "Silent Broadcast" would not match, and the bell is off in this test
        // anyway.
        compose.onNodeWithText("Broadcast").assertExists()
        compose.onNode(hasSetTextAction()).performTextInput("H")
        // Lets recomposition run after the typed character before checking.
        settle { false }
        compose.onNodeWithText("Broadcast").assertDoesNotExist()
    }

    @Test
    @Config(shadows = [SurfaceOfAPreview::class, FramingSession::class, JpegImage::class])
    fun theAdminTakesAPhotoWithTheCameraAndPostsItWithACaption() {
        uploadServer()
        // Granted in advance, so the camera opens without a permission prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        // Registers two cameras, a back one with id "0" and a front one with id "1".
        addCamera(app, "0", CameraCharacteristics.LENS_FACING_BACK)
        addCamera(app, "1", CameraCharacteristics.LENS_FACING_FRONT)
        onNewsPage()
        compose.onNodeWithContentDescription("Camera").performClick()
        // The capture screen over the page; its shutter (its one button without a label) takes a frame.
        val shutter = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and isEnabled()
        // Repeating settle four times gives up to 24 s of virtual time. Once the condition holds,
        // each later round returns after a single step.
        repeat(4) { settle { compose.onAllNodes(shutter).fetchSemanticsNodes().size == 1 } }
        compose.onNode(shutter).performClick()
        repeat(4) { settle { compose.onAllNodesWithContentDescription("Send").fetchSemanticsNodes().isNotEmpty() } }
        // The capture is written to cacheDir/camera. single() also checks that exactly one file is
        // there.
        val photo = File(app.cacheDir, "camera").listFiles()!!.single()
        // Back on the page with the photo picked: the typed text is its caption.
        compose.onNode(hasSetTextAction()).performTextInput("Fresh bread")
        compose.onNodeWithContentDescription("Send").performClick()
        settle { db.collection("channels/ch/posts").get().result.documents.any { it.getString("imageUrl") != null } }
        val posted = db.collection("channels/ch/posts").get().result.documents.single()
        // The url ends in the captured file's own name, passed through X-File-Name, and the
        // caption is the text typed after the capture.
        assertEquals("http://127.0.0.1:${server!!.address.port}/m/${photo.name}" to "Fresh bread", posted.getString("imageUrl") to posted.getString("text"))
        // The single upload's size equals the captured file's length on disk.
        assertEquals(listOf("ch" to photo.length().toInt()), uploads)
    }

    /**
     * The pinned bar names the newest pinned post by pinnedAt. Tapping it scrolls the feed to that
     * post, and the bar moves on to the next pinned post.
     */
    @Test
    fun thePinnedBarShowsTheNewestPinnedPostAndATapJumpsToItThenToTheNext() {
        // Two pinned posts, Price list at 6000 being newer than Opening hours at 5000, then twelve
        // updates so the feed is longer than the screen and opens at its end.
        val posts = listOf(
            mapOf("text" to "Opening hours", "createdAt" to 1_000L, "pinnedAt" to 5_000L),
            mapOf("text" to "Price list", "createdAt" to 1_001L, "pinnedAt" to 6_000L),
        ) + (1..12).map { mapOf("text" to "Update number $it", "createdAt" to 1_100L + it) }
        onNewsPage(*posts.toTypedArray())
        settle { shown("Pinned message") }
        // The feed opens at its end: only the bar names a pinned post, the newest pinned one.
        assertTrue(shown("Pinned message #1"))
        assertEquals(1, compose.onAllNodesWithText("Price list", substring = true).fetchSemanticsNodes().size)
        assertFalse(shown("Opening hours"))
        compose.onNodeWithText("Pinned message #1").performClick()
        // The feed goes to that post, and the bar moves on to the other pinned one.
        settle { shown("Pinned message #2") && shown("Opening hours") && shown("Price list") }
        assertEquals(1, compose.onAllNodesWithText("Price list", substring = true).fetchSemanticsNodes().size)
        assertEquals(1, compose.onAllNodesWithText("Opening hours", substring = true).fetchSemanticsNodes().size)
    }

    /** Signs in "bob" and opens channels/ch ("News", owned by "own") from a channel notification's tap. */
    private fun bobOpensNews() {
        // Bob is signed in but is not a subscriber, so the page offers Join instead of the
        // subscriber actions.
        FirebaseAuth.getInstance().signIn(FirebaseUser("bob", "password", "Bob", null, null, null, false))
        db.document("channels/ch").set(mapOf("ownerId" to "own", "name" to "News")).result
        // The extras open_channel and channelId make MainActivity open the channel's page directly
        // instead of home.
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("open_channel", true).putExtra("channelId", "ch")).setup()
        settle { shown("Join channel") }
    }

    /**
     * Joining writes bob's subscriber entry, keyed by his uid, and adds the channel to his
     * joinedChannelIds.
     */
    @Test
    fun aVisitorJoinsTheChannelFromItsPage() {
        bobOpensNews()
        compose.onNodeWithText("Join channel").performClick()
        settle { !shown("Join channel") }
        assertEquals("bob", db.document("channels/ch/subscribers/bob").get().result.getString("uid"))
        assertEquals(listOf("ch"), db.document("users/bob").get().result.get("joinedChannelIds"))
    }

    /**
     * Bob starts with two unread posts. Opening the page shows the feed at its end, which marks
     * the newest post seen and clears the count.
     */
    @Test
    fun aSubscriberWhoReadsTheFeedToItsEndHasNoUnreadPostsLeft() {
        // Seeded before sign-in with unreadCount 2, matching the two posts written below.
        db.document("channels/ch/subscribers/bob").set(mapOf("uid" to "bob", "unreadCount" to 2L)).result
        // p-0 has createdAt 1000 and p-1 has 1001, so p-1 is the newest.
        listOf("Opening hours", "Price list").forEachIndexed { i, text ->
            db.document("channels/ch/posts/p-$i").set(mapOf("text" to text, "createdAt" to 1_000L + i, "views" to 0L, "authorRole" to "admin")).result
        }
        FirebaseAuth.getInstance().signIn(FirebaseUser("bob", "password", "Bob", null, null, null, false))
        db.document("channels/ch").set(mapOf("ownerId" to "own", "name" to "News")).result
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("open_channel", true).putExtra("channelId", "ch")).setup()
        val entry = db.document("channels/ch/subscribers/bob")
        // Waits until the page has written the cleared count.
        settle { entry.get().result.getLong("unreadCount") == 0L }
        // The newest post, p-1, is recorded as the last one seen.
        assertEquals("p-1", entry.get().result.getString("lastSeenPostId"))
        assertEquals(0L, entry.get().result.getLong("unreadCount"))
    }

    /** Bob opens [link] to channels/ch, as a browser hands the app a link it gave out. */
    private fun bobOpensLink(link: String) {
        // Both link kinds point at ch each time. Which one is found depends only on the link the
        // test opens.
        FirebaseAuth.getInstance().signIn(FirebaseUser("bob", "password", "Bob", null, null, null, false))
        db.document("channels/ch").set(mapOf("ownerId" to "own", "name" to "News")).result
        // A public link's document id is written in lower case.
        db.document("public_channel_links/news").set(mapOf("channelId" to "ch")).result
        // A private link's document id keeps its case.
        db.document("private_channel_links/Inv12").set(mapOf("channelId" to "ch")).result
        // An ACTION_VIEW intent carrying the link starts MainActivity, as a browser hands it over.
        Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link), app, MainActivity::class.java)).setup()
    }

    /**
     * A path starting with "+" is looked up as a private invite code, here Inv12, and the
     * channel's page opens ready to join.
     */
    @Test
    fun aPrivateInviteLinkOpensTheChannelsPageToJoin() {
        bobOpensLink("https://app.example/+Inv12")
        settle { shown("Join channel") }
        compose.onNodeWithText("Join channel").assertExists()
    }

    /**
     * "News" in the path finds public_channel_links/news, so the lookup lower-cases the name
     * first.
     */
    @Test
    fun aPublicLinkIsLookedUpInLowerCase() {
        bobOpensLink("https://app.example/News")
        settle { shown("Join channel") }
        compose.onNodeWithText("Join channel").assertExists()
    }

    /**
     * An invite code with no link document gives a toast and no page.
     */
    @Test
    fun aLinkToNoChannelIsTold() {
        bobOpensLink("https://app.example/+nothing")
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("This link is not available", ShadowToast.getTextOfLatestToast())
        assertFalse(shown("Join channel"))
    }

    /**
     * A banned uid is refused on Join. No subscriber entry is written, and the page keeps offering
     * Join.
     */
    @Test
    fun aBannedAccountIsNotLetIn() {
        // The ban entry is seeded before Bob opens the page.
        db.document("channels/ch/banned_users/bob").set(mapOf("uid" to "bob")).result
        bobOpensNews()
        compose.onNodeWithText("Join channel").performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Could not join channel", ShadowToast.getTextOfLatestToast())
        assertFalse(db.document("channels/ch/subscribers/bob").get().result.exists())
        compose.onNodeWithText("Join channel").assertExists()
    }

    /**
     * From the info page's Administrators list, the owner picks a subscriber and makes them an
     * admin. The admin entry copies their display name.
     */
    @Test
    fun theOwnerMakesASubscriberAnAdminFromTheChannelsInfo() {
        db.document("users/bob").set(mapOf("displayName" to "Bob", "username" to "bob")).result
        db.document("channels/ch/subscribers/bob").set(mapOf("uid" to "bob", "username" to "bob", "displayName" to "Bob")).result
        onNewsPage()
        // Tapping the page header opens the channel's info page.
        compose.onNodeWithText("News").performClick()
        settle { shown("Administrators") }
        // The entry can sit below the visible part of the info page, so it is scrolled into view
        // first.
        compose.onNodeWithText("Administrators").performScrollTo().performClick()
        settle { shown("Bob") }
        compose.onNodeWithText("Bob").performClick()
        settle { shown("Make admin") }
        compose.onNodeWithText("Make admin").performClick()
        settle { db.document("channels/ch/admins/bob").get().result.exists() }
        assertEquals("Bob", db.document("channels/ch/admins/bob").get().result.getString("displayName"))
    }

    /**
     * Switching a public channel to private writes a new inviteCode with its private link entry
     * and removes the old public link entry.
     */
    @Test
    fun theOwnerMakesThePublicChannelPrivateWithANewInviteLink() {
        onNewsPage()
        // Written after the page opened. set() replaces the whole document, so the channel now
        // carries isPublic and publicSlug while the page is showing it.
        db.document("channels/ch").set(mapOf("ownerId" to "own", "name" to "News", "isPublic" to true, "publicSlug" to "news")).result
        db.document("public_channel_links/news").set(mapOf("channelId" to "ch", "ownerId" to "own")).result
        compose.onNodeWithText("News").performClick()
        settle { shown("Channel settings") }
        compose.onNodeWithText("Channel settings").performScrollTo().performClick()
        settle { shown("Private channel") }
        // Chooses the private kind. Done then saves the change.
        compose.onNodeWithText("Private channel").performClick()
        compose.onNodeWithText("Done").performClick()
        settle { db.document("channels/ch").get().result.getBoolean("isPublic") == false }
        val channel = db.document("channels/ch").get().result
        val code = channel.getString("inviteCode")!!
        // The channel's new private link is its own; its public one is given up.
        assertEquals("ch", db.document("private_channel_links/$code").get().result.getString("channelId"))
        assertFalse(db.document("public_channel_links/news").get().result.exists())
    }

    /**
     * Making a private channel public asks for a link. A link already held by another channel
     * keeps Done disabled, and a free one is saved as a new public link entry.
     */
    @Test
    fun theOwnerMakesThePrivateChannelPublicOnlyUnderAFreeLink() {
        // This link is already held by another channel.
        db.document("public_channel_links/taken").set(mapOf("channelId" to "other")).result
        onNewsPage()
        compose.onNodeWithText("News").performClick()
        settle { shown("Channel settings") }
        compose.onNodeWithText("Channel settings").performScrollTo().performClick()
        settle { shown("Public channel") }
        compose.onNodeWithText("Public channel").performScrollTo().performClick()
        // The link field follows Name and About; a taken link keeps Done off.
        settle { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 3 }
        compose.onAllNodes(hasSetTextAction())[2].performTextInput("taken")
        settle { false }
        // A short wait lets the availability check answer before Done's disabled state is
        // asserted.
        compose.onNode(hasText("Done") and hasClickAction()).assertIsNotEnabled()
        // performTextReplacement replaces "taken" with the new text instead of appending to it.
        compose.onAllNodes(hasSetTextAction())[2].performTextReplacement("newsdaily")
        settle { shown("Link is available") }
        compose.onNodeWithText("Done").performClick()
        settle { db.document("channels/ch").get().result.getBoolean("isPublic") == true }
        assertEquals("ch", db.document("public_channel_links/newsdaily").get().result.getString("channelId"))
        // The other channel's link entry is left exactly as it was.
        assertEquals("other", db.document("public_channel_links/taken").get().result.getString("channelId"))
    }

    /** On a phone-sized screen (411 dp), wider than the platform's dialog width: a dialog of that width is measured at trial widths. */
    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun theOwnerWritesTheDescriptionInItsDialogOnTheInfoPage() {
        // The description dialog saves its text as the channel's bio. After the dialog closes, the
        // info page shows the new text.
        onNewsPage()
        compose.onNodeWithText("News").performClick()
        settle { shown("Description") }
        compose.onNodeWithText("Description").performClick()
        settle { shown("Channel description") }
        // onNode needs exactly one editable node, so the dialog's field must be the only one on
        // screen.
        compose.onNode(hasSetTextAction()).performTextInput("Daily harbour news")
        compose.onNodeWithText("Save").performClick()
        // Waits for the save to reach the channel document.
        settle { db.document("channels/ch").get().result.getString("bio") == "Daily harbour news" }
        assertEquals("Daily harbour news", db.document("channels/ch").get().result.getString("bio"))
        settle { !shown("Channel description") }
        assertTrue(shown("Daily harbour news"))
    }

    /**
     * Confirming the delete removes the channel document and returns home, where the channel is no
     * longer listed.
     */
    @Test
    fun theOwnerDeletesTheChannelFromItsInfoPage() {
        openDeleteDialog()
        // An exact text match: "Delete channel" does not equal "Delete", so this is the dialog's
        // button.
        compose.onNode(hasText("Delete") and hasClickAction()).performClick()
        // Home's search field marks the return from the info page.
        settle { shown("Search Chats") }
        assertFalse(db.document("channels/ch").get().result.exists())
        compose.onNodeWithText("News").assertDoesNotExist()
    }

    /**
     * When the store refuses the delete, the page shows a toast, stays on the info page and keeps
     * the channel.
     */
    @Test
    fun aRefusedChannelDeleteIsToldAndTheInfoPageStays() {
        openDeleteDialog()
        // Set after the dialog has opened, so the set-up writes went through and only the delete
        // is refused.
        db.deniedWrites = "channels/ch"
        compose.onNode(hasText("Delete") and hasClickAction()).performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Couldn't delete channel. Try again.", ShadowToast.getTextOfLatestToast())
        assertTrue(db.document("channels/ch").get().result.exists())
        assertFalse(shown("Search Chats"))
    }

    /**
     * Banning removes bob's subscriber entry and takes ch out of his joinedChannelIds. Unban then
     * removes his banned_users entry.
     */
    @Test
    fun theOwnerBansASubscriberAndLiftsTheBan() {
        // His joined list starts with ch, so the ban's removal from it can be checked.
        db.document("users/bob").set(mapOf("displayName" to "Bob", "username" to "bob", "joinedChannelIds" to listOf("ch"))).result
        db.document("channels/ch/subscribers/bob").set(mapOf("uid" to "bob", "username" to "bob", "displayName" to "Bob")).result
        onNewsPage()
        compose.onNodeWithText("News").performClick()
        settle { shown("Subscribers") }
        compose.onNodeWithText("Subscribers").performScrollTo().performClick()
        // Waits for bob's row. The seeded entry holds only uid, username and displayName.
        settle { shown("Joined date not saved") }
        // Opens the row's menu by its description. Bob is the only subscriber, so there is exactly
        // one such menu.
        compose.onNodeWithContentDescription("Subscriber actions").performClick()
        compose.onNodeWithText("Ban subscriber").performClick()
        settle { shown("Unban") }
        // Banned: out of the channel, on the server as in its list, and no longer counted as joined.
        assertFalse(db.document("channels/ch/subscribers/bob").get().result.exists())
        assertEquals(emptyList<String>(), db.document("users/bob").get().result.get("joinedChannelIds"))
        compose.onNodeWithText("Unban").performClick()
        settle { !shown("Unban") }
        assertFalse(db.document("channels/ch/banned_users/bob").get().result.exists())
    }

    @Test
    fun anAdminAmongTheSubscribersIsLabelledAndHasNoBanMenu() {
        // Bob and carol are both seeded as users and as subscribers, with display names
        // capitalized from their uids.
        for (who in listOf("bob", "carol")) {
            db.document("users/$who").set(mapOf("displayName" to who.replaceFirstChar { it.uppercase() }, "username" to who)).result
            db.document("channels/ch/subscribers/$who").set(mapOf("uid" to who, "username" to who, "displayName" to who.replaceFirstChar { it.uppercase() })).result
        }
        // Only bob is also an admin.
        db.document("channels/ch/admins/bob").set(mapOf("uid" to "bob", "displayName" to "Bob")).result
        onNewsPage()
        compose.onNodeWithText("News").performClick()
        settle { shown("Subscribers") }
        compose.onNodeWithText("Subscribers").performScrollTo().performClick()
        // Waits for carol's row and for bob's Admin label, which come from separate documents.
        settle { shown("Carol") && compose.onAllNodesWithText("Admin").fetchSemanticsNodes().isNotEmpty() }
        // Only Carol's row has the owner's menu: an admin is never removable.
        assertEquals(1, compose.onAllNodesWithContentDescription("Subscriber actions").fetchSemanticsNodes().size)
    }

    /**
     * A subscriber's menu item Message opens a chat with that user. The chat's header shows their
     * name and a last-seen line.
     */
    @Test
    fun aSubscribersMenuOpensTheChatWithThem() {
        db.document("users/bob").set(mapOf("displayName" to "Bob", "username" to "bob")).result
        db.document("channels/ch/subscribers/bob").set(mapOf("uid" to "bob", "username" to "bob", "displayName" to "Bob")).result
        onNewsPage()
        compose.onNodeWithText("News").performClick()
        settle { shown("Subscribers") }
        compose.onNodeWithText("Subscribers").performScrollTo().performClick()
        settle { shown("Joined date not saved") }
        compose.onNodeWithContentDescription("Subscriber actions").performClick()
        compose.onNodeWithText("Message").performClick()
        // "last seen recently" appears in the chat's header, so the chat screen, not the list, is
        // showing.
        settle { shown("last seen recently") }
        compose.onNodeWithText("Bob").assertExists()
    }

    /**
     * The file card's download shows its progress. After finishing, it becomes "Downloaded", which
     * opens a chooser over the file as this app's content Uri, readable with the bytes the server
     * sent.
     */
    @Test
    fun aFilesDownloadButtonFetchesItWithItsProgressAndDownloadedOpensIt() {
        // Holds the second half of the body until the test has seen the progress ring at its
        // midpoint.
        val half = java.util.concurrent.CountDownLatch(1)
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Half the file, then the rest once the test has seen the download's progress.
            createContext("/prices.pdf") {
                // Content length 8: "%PDF" and "-1.4" are four bytes each.
                it.sendResponseHeaders(200, 8)
                // flush sends the first four bytes, so 4 of 8 received reads as 0.5 progress while
                // the handler waits.
                it.responseBody.use { body -> body.write("%PDF".toByteArray()); body.flush(); half.await(10, TimeUnit.SECONDS); body.write("-1.4".toByteArray()) }
                it.close()
            }
            start()
        }
        val activity = onNewsPage(mapOf("text" to "Price list", "fileName" to "prices.pdf", "fileUrl" to "http://127.0.0.1:${server!!.address.port}/prices.pdf", "createdAt" to 1_000L))
        settle { shown("prices.pdf") }
        // The file card's download button (FeedItemCard, ChannelActionTask): its ring follows the bytes.
        compose.onNodeWithContentDescription("Download file").performClick()
        // Matches a progress node whose value is exactly 0.5 in the range 0 to 1.
        val atHalf = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo(0.5f, 0f..1f))
        settle { compose.onAllNodes(atHalf).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(compose.onAllNodes(atHalf).fetchSemanticsNodes().isNotEmpty())
        half.countDown()
        settle { ShadowToast.getTextOfLatestToast() == "Downloaded" }
        assertEquals("Downloaded", ShadowToast.getTextOfLatestToast())
        // After finishing, the button's description changes to "Downloaded", and tapping it now
        // opens the file.
        compose.onNodeWithContentDescription("Downloaded").performClick()
        var opened: Intent? = null
        // Captures the first activity start the application saw. Settling again stops once one is
        // found.
        settle { shadowOf(activity.application).nextStartedActivity?.also { opened = it } != null }
        // A chooser over the file as this app's content address, readable by the app picked.
        val view = opened!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_VIEW to "application/pdf", view.action to view.type)
        // Reading through the app's content resolver returns all eight bytes the server sent, in
        // order.
        assertEquals("%PDF-1.4", app.contentResolver.openInputStream(view.data!!)!!.use { String(it.readBytes()) })
    }

    /**
     * A failed download shows the HTTP status in a toast, and the card's button becomes an enabled
     * download again.
     */
    @Test
    fun aFileThatCannotBeFetchedIsToldAndItsButtonStaysADownload() {
        // With no context, the server answers 404 for every path, the status the toast then names.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
        onNewsPage(mapOf("text" to "Price list", "fileName" to "gone.pdf", "fileUrl" to "http://127.0.0.1:${server!!.address.port}/gone.pdf", "createdAt" to 1_000L))
        settle { shown("gone.pdf") }
        compose.onNodeWithContentDescription("Download file").performClick()
        settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Download failed (404).", ShadowToast.getTextOfLatestToast())
        // The button counts as a download again once a node with that description has no Disabled
        // property.
        settle { compose.onAllNodesWithContentDescription("Download file").fetchSemanticsNodes().any { SemanticsProperties.Disabled !in it.config } }
        assertTrue(compose.onAllNodesWithContentDescription("Download file").fetchSemanticsNodes().any { SemanticsProperties.Disabled !in it.config })
    }

    /**
     * Tapping a reply's quote scrolls the feed back to the answered post, which lies a screen or
     * more above the reply.
     */
    @Test
    fun aTapOnARepliesQuoteBringsTheRepliedPostIntoView() {
        // p-0 is the answered post, p-1 to p-12 fill the feed, and the reply, p-13 with createdAt
        // 2000, is the newest and points at p-0.
        val posts = listOf(mapOf("text" to "Opening hours", "createdAt" to 1_000L)) +
            (1..12).map { mapOf("text" to "Update number $it", "createdAt" to 1_000L + it) } +
            mapOf("text" to "Open on Sunday too", "replyToPostId" to "p-0", "replyToText" to "Opening hours", "createdAt" to 2_000L)
        onNewsPage(*posts.toTypedArray())
        settle { shown("Open on Sunday too") }
        // The feed opens at its end: only the reply's quote names the first post.
        assertEquals(1, compose.onAllNodesWithText("Opening hours", substring = true).fetchSemanticsNodes().size)
        compose.onNodeWithText("Opening hours", substring = true).performClick()
        // The feed goes back to the first post: the reply (and its quote) leave the screen, the post it answers shows.
        settle { !shown("Open on Sunday too") && shown("Opening hours") }
        assertFalse(shown("Open on Sunday too"))
        assertTrue(shown("Opening hours"))
    }

    /**
     * Tapping a photo post opens a full-screen viewer. Its Download saves the photo with a toast
     * on start and on success, and Close returns to the feed.
     */
    @Test
    fun aTappedPhotoOpensFullScreenWhereItIsSavedAndClosed() {
        // A real 4 by 4 JPEG at quality 90, so the viewer has an image it can decode.
        val jpeg = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/m/shop.jpg") {
                it.sendResponseHeaders(200, jpeg.size.toLong())
                it.responseBody.use { body -> body.write(jpeg) }
                it.close()
            }
            start()
        }
        onNewsPage(mapOf("text" to "Our shop", "imageUrl" to "http://127.0.0.1:${server!!.address.port}/m/shop.jpg", "createdAt" to 1_000L))
        // Finds the photo by its click label, "Open photo", since it carries no text.
        val openPhoto = SemanticsMatcher("opens the photo") { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Open photo" }
        settle { compose.onAllNodes(openPhoto).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(openPhoto).performClick()
        // The viewer fetches the photo for its page; its bar closes it and saves the shown photo.
        settle { compose.onAllNodesWithContentDescription("Close photo").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("Download").performClick()
        // Read right after the tap, with no settle: the start toast is shown during the click.
        assertEquals("Downloading image\u2026", ShadowToast.getTextOfLatestToast())
        // Waits until a later toast replaces the start one.
        settle { ShadowToast.getTextOfLatestToast() != "Downloading image\u2026" }
        assertEquals("Saved to gallery \u2705", ShadowToast.getTextOfLatestToast())
        compose.onNodeWithContentDescription("Close photo").performClick()
        settle { compose.onAllNodesWithContentDescription("Close photo").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithContentDescription("Close photo").assertDoesNotExist()
        compose.onNodeWithText("Our shop", substring = true).assertExists()
    }

    /** Signs in "own", who owns [owned] channels, and taps home's New channel and the menu's New Channel, which says how many are owned. */
    private fun ownStartsANewChannel(owned: Int = 0) {
        // Signs in first, so home loads as the owner.
        FirebaseAuth.getInstance().signIn(FirebaseUser("own", "password", "Own", null, null, null, false))
        // Creates owned channels c1 to cN named "Channel N". With owned 0 the range is empty.
        val ids = (1..owned).map { "c$it" }.onEach { db.document("channels/$it").set(mapOf("ownerId" to "own", "name" to "Channel $it")).result }
        // With no owned channels, users/own gets no channelIds field at all. A later null check
        // relies on that.
        if (owned > 0) db.document("users/own").set(mapOf("displayName" to "Own", "username" to "own", "channelIds" to ids)).result
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { shown("Search Chats") }
        // The entry is the home list's last row: the list (held by its id: its search row may scroll out) scrolls to it.
        val list = compose.onNode(androidx.compose.ui.test.hasScrollToNodeAction() and androidx.compose.ui.test.hasAnyDescendant(hasText("Search Chats"))).fetchSemanticsNode().id
        // Matching by the remembered id keeps finding the list once its search row has scrolled
        // away.
        compose.onNode(SemanticsMatcher("home's list") { it.id == list }).performScrollToNode(hasText("New channel"))
        compose.onNodeWithText("New channel").performClick()
        // For example, owned 3 shows "3 of 3 channels".
        settle { shown("$owned of 3 channels") }
        // The menu's entry is "New Channel" with a capital C, unlike home's "New channel".
        compose.onNodeWithText("New Channel").performClick()
    }

    /**
     * At three owned channels, the setup stops at its first step with the free-account limit
     * message, and no name field appears.
     */
    @Test
    fun anOwnerOfThreeChannelsIsStoppedAtTheSetupsFirstStep() {
        ownStartsANewChannel(owned = 3)
        settle { shown("Free accounts can create up to 3 channels") }
        assertTrue(shown("Free accounts can create up to 3 channels"))
        compose.onNodeWithText("Channel name").assertDoesNotExist()
    }

    /**
     * Create fails with a message while the public link is taken. Once a free link is given, the
     * channel is created public under that link.
     */
    @Test
    fun aPublicChannelIsCreatedOnlyUnderAFreeLink() {
        db.document("public_channel_links/taken").set(mapOf("channelId" to "other")).result
        ownStartsANewChannel()
        settle { shown("Channel name") }
        // Finds the name field by its label among the editable nodes.
        compose.onNode(hasText("Channel name") and hasSetTextAction()).performTextInput("Daily news")
        compose.onNodeWithText("Next").performClick()
        settle { shown("Public Channel") }
        compose.onNodeWithText("Public Channel").performClick()
        // Replaces whatever the link field holds with "taken".
        compose.onNode(hasText("Public link") and hasSetTextAction()).performTextReplacement("taken")
        settle { shown("This link is already taken.") }
        compose.onNodeWithText("Create").performClick()
        settle { shown("Choose an available public link") }
        // Nothing was created: users/own still has no channelIds field.
        assertNull(db.document("users/own").get().result.get("channelIds"))
        compose.onNode(hasText("Public link") and hasSetTextAction()).performTextReplacement("daily")
        settle { shown("This link is available.") }
        compose.onNodeWithText("Create").performClick()
        // The new channel's page opens, and its header counts one subscriber.
        settle { shown("1 subscriber") }
        // Exactly one channel id was added to the owner's list.
        val id = (db.document("users/own").get().result.get("channelIds") as List<*>).single()
        assertEquals(id, db.document("public_channel_links/daily").get().result.getString("channelId"))
        assertEquals(true, db.document("channels/$id").get().result.getBoolean("isPublic"))
        // The taken link still points at the other channel.
        assertEquals("other", db.document("public_channel_links/taken").get().result.getString("channelId"))
    }

    /**
     * A new private channel gets its name, isPublic false and an inviteCode with a private link
     * entry, and its page opens.
     */
    @Test
    fun aUserCreatesAPrivateChannelFromHomeAndItOpens() {
        // The menu counts the free channels; New Channel goes on to the details while fewer than three are owned.
        ownStartsANewChannel()
        // Waits for the first step's name field. The owner has no channels, so the limit is not
        // reached.
        settle { shown("Channel name") }
        // Next with an empty name shows the minimum-length message instead of moving on.
        compose.onNodeWithText("Next").performClick()
        settle { shown("at least 3 characters") }
        compose.onNode(hasText("Channel name") and hasSetTextAction()).performTextInput("Daily news")
        compose.onNodeWithText("Next").performClick()
        settle { shown("Private Channel") }
        compose.onNodeWithText("Private Channel").performClick()
        compose.onNodeWithText("Create").performClick()
        settle { shown("1 subscriber") }
        val ids = db.document("users/own").get().result.get("channelIds") as List<*>
        val channel = db.document("channels/${ids.single()}").get().result
        assertEquals("Daily news" to false, channel.getString("name") to channel.getBoolean("isPublic"))
        // The invite code is the id of the private link entry that points back at the new channel.
        assertEquals(ids.single(), db.document("private_channel_links/${channel.getString("inviteCode")}").get().result.getString("channelId"))
        compose.onNodeWithText("Daily news").assertExists()
    }

    /** Bob, a subscriber of News, opens its page from a push. */
    private fun bobOnNewsPage() {
        // Bob already counts ch among his joined channels and has a subscriber entry, so the page
        // opens with subscriber actions.
        db.document("users/bob").set(mapOf("joinedChannelIds" to listOf("ch"))).result
        db.document("channels/ch/subscribers/bob").set(mapOf("uid" to "bob", "username" to "bob")).result
        FirebaseAuth.getInstance().signIn(FirebaseUser("bob", "password", "Bob", null, null, null, false))
        db.document("channels/ch").set(mapOf("ownerId" to "own", "name" to "News")).result
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("open_channel", true).putExtra("channelId", "ch")).setup()
        // "Leave channel" shows only in a subscriber's panel.
        settle { shown("Leave channel") }
    }

    /**
     * A subscriber's post menu copies the text to the clipboard and forwards the post to bob's
     * saved messages, marked as coming from the channel News.
     */
    @Test
    fun aSubscriberCopiesAPostAndForwardsItToSavedMessages() {
        db.document("channels/ch/posts/p-0").set(mapOf("text" to "Opening hours", "createdAt" to 1_000L, "views" to 0L, "authorRole" to "admin")).result
        bobOnNewsPage()
        settle { shown("Opening hours") }
        // Long-presses the post, taps the action and waits until the menu has closed.
        fun menu(action: String) {
            compose.onNodeWithText("Opening hours", substring = true).performTouchInput { longClick() }
            settle { shown(action) }
            compose.onNodeWithText(action).performClick()
            settle { !shown(action) }
        }
        menu("Copy")
        assertEquals("Opening hours", app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // The forward writes to saved_messages under bob's uid.
        menu("Forward to Saved")
        val saved = db.collection("saved_messages/bob/messages")
        settle { saved.get().result.size() == 1 }
        val copy = saved.get().result.documents.single()
        // The copy keeps the text and names the source's type and name.
        assertEquals(listOf("Opening hours", "channel", "News"), listOf("text", "forwardedFromType", "forwardedFromName").map { copy.getString(it) })
    }

    /**
     * Leave starts a countdown with Undo. Undone, nothing is written, even after the countdown's
     * time has passed.
     */
    @Test
    fun aLeaveUndoneDuringItsCountdownKeepsTheSubscriberIn() {
        bobOnNewsPage()
        compose.onNodeWithText("Leave channel").performClick()
        settle { shown("Undo") }
        compose.onNodeWithText("Undo").performClick()
        // The countdown's five seconds go by: nothing is written, and the page stays with its subscriber actions.
        settle { false }
        assertTrue(shown("Leave channel"))
        assertTrue(db.document("channels/ch/subscribers/bob").get().result.exists())
        assertEquals(listOf("ch"), db.document("users/bob").get().result.get("joinedChannelIds"))
    }

    /**
     * After an Undo, a second Leave is not shown a countdown again: it leaves at once, removes the
     * entry and goes home.
     */
    @Test
    fun aLeaveTriedAgainAfterAnUndoGoesHome() {
        bobOnNewsPage()
        compose.onNodeWithText("Leave channel").performClick()
        settle { shown("Undo") }
        compose.onNodeWithText("Undo").performClick()
        // Waits for the panel to come back before the second tap.
        settle { shown("Leave channel") }
        compose.onNodeWithText("Leave channel").performClick()
        settle { shown("Search Chats") }
        assertTrue(shown("Search Chats"))
        assertFalse(db.document("channels/ch/subscribers/bob").get().result.exists())
    }

    /**
     * Mute stores a flag for this account and channel in the app's preferences. Leaving removes
     * the subscriber entry and takes ch out of joinedChannelIds.
     */
    @Test
    fun aSubscriberMutesTheChannelsPostsAndLeavesIt() {
        bobOnNewsPage()
        compose.onNodeWithText("Mute").performClick()
        settle { shown("Unmute") }
        // The key the push service reads for this account and channel.
        assertEquals(true, app.getSharedPreferences("quatetix_fast_prefs", 0).getBoolean("mute_posts_bob_ch", false))
        compose.onNodeWithText("Leave channel").performClick()
        settle { shown("Search Chats") }
        assertFalse(db.document("channels/ch/subscribers/bob").get().result.exists())
        assertEquals(emptyList<String>(), db.document("users/bob").get().result.get("joinedChannelIds"))
    }

    /**
     * Posting twice from the sticker panel writes two sticker posts with the heart's id and emoji,
     * not silent, and draws both in the feed.
     */
    @Test
    fun theAdminPostsTwoStickersFromTheComposersStickerPanel() {
        onNewsPage()
        repeat(2) { posted ->
            val before = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.id }.toSet()
            // The clickable ids are taken just before the panel opens, so the first new id belongs
            // to the panel.
            compose.onNodeWithContentDescription("Stickers").performClick()
            // The panel's first sticker (EmojiCatalog's built-in heart) is its first new clickable.
            settle { compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().any { it.id !in before } }
            // first() takes the first new node in tree order, the panel's first sticker.
            val heart = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().first { it.id !in before }.id
            compose.onNode(SemanticsMatcher("the heart") { it.id == heart }).performClick()
            // posted is 0 and then 1, so the wait is for one post and then for two.
            settle { db.collection("channels/ch/posts").get().result.size() == posted + 1 }
        }
        val stickers = db.collection("channels/ch/posts").get().result.documents
        // Every sticker post has type "sticker", stickerId "heart", the emoji, authorRole "admin"
        // and silent false.
        assertEquals(List(2) { listOf("sticker", "heart", "\u2764\uFE0F", "admin", false) },
            stickers.map { listOf(it.getString("type"), it.getString("stickerId"), it.getString("stickerEmoji"), it.getString("authorRole"), it.getBoolean("silent")) })
        // Both drawn in the feed; the panel closed after each pick.
        settle { compose.onAllNodesWithText("\u2764\uFE0F").fetchSemanticsNodes().size == 2 }
        assertEquals(2, compose.onAllNodesWithText("\u2764\uFE0F").fetchSemanticsNodes().size)
    }

    /**
     * Editing a photo post opens the photo editor. A failed upload keeps the old photo and caption
     * with an error shown, and a cropped edit replaces both and marks the post edited.
     */
    @Test
    fun editOnAPhotoPostReplacesItsPhotoAndAFailedUploadKeepsTheOldOne() {
        uploadServer()
        val activity = onNewsPage()
        // A real 400 by 200 JPEG, so the editor can decode it and the crop has something to work
        // on.
        val wide = File(app.cacheDir, "wide.jpg").apply { outputStream().use { android.graphics.Bitmap.createBitmap(400, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) } }
        compose.onNode(hasSetTextAction()).performTextInput("Our shop")
        pick(activity, wide)
        // Waits for the first post to carry its uploaded photo's url.
        settle { post0()?.getString("imageUrl") != null }
        val old = post0()!!.getString("imageUrl")
        // Edit opens the photo editor on the post's photo, the composer's text its caption; its Send uploads the photo.
        fun edit(caption: String, crop: Boolean) {
            compose.onNodeWithText("Our shop", substring = true).performTouchInput { longClick() }
            settle { shown("Edit") }
            compose.onNodeWithText("Edit").performClick()
            settle { shown("Crop") }
            compose.onNode(hasSetTextAction()).performTextReplacement(caption)
            if (crop) {
                compose.onNodeWithText("Crop").performClick()
                // Waits for an enabled CROP, the crop screen's confirm button.
                settle { compose.onAllNodes(hasText("CROP") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
                compose.onNode(hasText("CROP") and isEnabled()).performClick()
                // Back in the editor: the crop screen is gone and its Crop entry shows again.
                settle { !shown("CROP") && shown("Crop") }
            }
            compose.onNodeWithText("Send").performClick()
        }
        // The next edit's upload fails, so the post must keep its photo.
        failUploads = true
        edit("Our shop, new look", false)
        settle { shown("could not be uploaded") }
        assertTrue(shown("could not be uploaded"))
        // Both fields are unchanged: the old url and the first caption.
        assertEquals(old to "Our shop", post0()!!.getString("imageUrl") to post0()!!.getString("text"))
        failUploads = false
        edit("Our new shop", true)
        settle { post0()!!.getLong("editedAt") != null }
        // The cropped file is named cropped_… and passed on through X-File-Name into the new url.
        assertTrue(post0()!!.getString("imageUrl")!!.startsWith("http://127.0.0.1:${server!!.address.port}/m/cropped_"))
        assertEquals("Our new shop", post0()!!.getString("text"))
        // Three uploads: the first post, the failed edit and the cropped edit.
        assertEquals(3, uploads.size)
        settle { shown("Our new shop") }
        compose.onNodeWithContentDescription("Retry upload").assertDoesNotExist()
    }

    /**
     * Null when the channel has no posts or more than one.
     */
    private fun post0() = db.collection("channels/ch/posts").get().result.documents.singleOrNull()

    /**
     * A post asks the push worker to notify each subscriber except banned ones. A silent post
     * sends no push at all.
     */
    @Test
    fun aPostIsPushedToEachFollowerNotBannedAndASilentOneToNone() {
        // Thread-safe, since the server's handler threads add to it while the test thread reads.
        val pushes = java.util.concurrent.LinkedBlockingQueue<org.json.JSONObject>()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // Records each push request's JSON body and answers 200 with an empty object.
            createContext("/send") { exchange ->
                pushes.add(org.json.JSONObject(exchange.requestBody.readBytes().decodeToString()))
                exchange.sendResponseHeaders(200, 2)
                exchange.responseBody.use { it.write("{}".toByteArray()) }
            }
            start()
        }
        // The push worker's address, read by the app and cleared by emptyStore.
        System.setProperty("push.worker.url", "http://127.0.0.1:${server!!.address.port}")
        // Three subscribers, of whom dave is also banned below.
        for (who in listOf("bob", "carol", "dave")) db.document("channels/ch/subscribers/$who").set(mapOf("uid" to who)).result
        db.document("channels/ch/banned_users/dave").set(mapOf("uid" to "dave")).result
        onNewsPage()
        // Each call taps the bell before typing. The first call turns silence on and the second
        // turns it off again.
        fun post(text: String) {
            compose.onNodeWithContentDescription("Silent broadcast").performClick()
            compose.onNode(hasSetTextAction()).performTextInput(text)
            compose.onNodeWithContentDescription("Send").performClick()
            settle { db.collection("channels/ch/posts").get().result.documents.any { it.getString("text") == text } }
        }
        // The bell on, then off again: only the second post asks the push worker, once for each follower but the banned one.
        post("Quiet update")
        post("Loud update")
        // Two pushes are expected, for bob and carol.
        settle { pushes.size >= 2 }
        // A further 6 s lets any unexpected third push arrive before the checks.
        settle { false }
        assertEquals(setOf("bob", "carol"), pushes.map { it.getString("toUid") }.toSet())
        // Each push carries the post's text as message and the channel's name as title.
        assertEquals(listOf("Loud update" to "News", "Loud update" to "News"), pushes.map { it.getString("message") to it.getString("title") })
    }

    /**
     * The follower's reading place is kept in stored settings. Reopening after the in-memory
     * registry is cleared still opens at the older post, not the newest.
     */
    @Test
    fun aFollowerWhoLeftTheChannelAtAnOlderPostFindsItThereWhenItOpensAgain() {
        (1..20).forEach { db.document("channels/ch/posts/p-$it").set(mapOf("text" to "Update number $it", "createdAt" to 1_000L + it, "views" to 0L, "authorRole" to "admin")).result }
        // Twenty posts, p-1 to p-20, so the feed is longer than the screen.
        bobOnNewsPage()
        settle { shown("Update number 20") }
        // hasScrollToNodeAction matches the feed's list as the only scrollable on the page.
        compose.onNode(androidx.compose.ui.test.hasScrollToNodeAction()).performScrollToNode(hasText("Update number 3", substring = true))
        settle { false }
        compose.onNodeWithContentDescription("Back").performClick()
        settle { shown("Search Chats") }
        // As after a restart, the process's memory of the place is gone: the stored setting keeps it.
        ComponentRegistry.registeredItems.clear()
        compose.onNodeWithText("News").performClick()
        settle { shown("Update number") }
        assertTrue(shown("Update number 3"))
        assertFalse(shown("Update number 20"))
    }

    /**
     * When the subscriber entry arrives after the posts, the page still keeps the newest post
     * above the subscriber panel and marks it seen.
     */
    @Test
    fun aFollowerOpeningAChannelFromHomeSeesItsNewestPostAboveTheSubscribersActions() {
        (1..24).forEach { db.document("channels/ch/posts/p-$it").set(mapOf("text" to "Update number $it", "createdAt" to 1_000L + it, "views" to 0L, "authorRole" to "admin")).result }
        // The user document lists ch as joined, but no subscriber entry exists yet.
        db.document("users/bob").set(mapOf("joinedChannelIds" to listOf("ch"))).result
        FirebaseAuth.getInstance().signIn(FirebaseUser("bob", "password", "Bob", null, null, null, false))
        db.document("channels/ch").set(mapOf("ownerId" to "own", "name" to "News")).result
        Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { shown("News") }
        compose.onNodeWithText("News").performClick()
        settle { shown("Update number 24") }
        // The subscriber entry reaches the page after the posts (as the two listeners may answer): the panel comes under the feed.
        val entry = db.document("channels/ch/subscribers/bob")
        // Written after the feed is already on screen. unreadCount 24 matches the 24 posts.
        entry.set(mapOf("uid" to "bob", "unreadCount" to 24L)).result
        // Waits for both the panel's Mute and the cleared count.
        settle { shown("Mute") && entry.get().result.getLong("unreadCount") == 0L }
        val newest = compose.onAllNodesWithText("Update number 24", substring = true).fetchSemanticsNodes().singleOrNull()
        // The newest post's bottom edge must lie at or above the top of the Mute button.
        assertTrue("the newest post is on screen above the panel", newest != null && newest.boundsInRoot.bottom <= compose.onNodeWithText("Mute").fetchSemanticsNode().boundsInRoot.top)
        // p-24, createdAt 1024, is the newest post.
        assertEquals(listOf("p-24", 0L), listOf(entry.get().result.getString("lastSeenPostId"), entry.get().result.getLong("unreadCount")))
    }

    /**
     * The search shows only the posts containing the typed word, matched without regard to case.
     * Its close button brings back the whole feed.
     */
    @Test
    fun aSearchShowsThePostsHoldingItsWordAndItsCloseShowsAllAgain() {
        onNewsPage(
            mapOf("text" to "Opening hours", "createdAt" to 1_000L), mapOf("text" to "Price list", "createdAt" to 2_000L),
            mapOf("text" to "Opening on Sunday", "createdAt" to 3_000L),
        )
        settle { shown("Price list") }
        compose.onNodeWithContentDescription("Search").performClick()
        // Search opens a second editable field. Index 0 below is the search field, ahead of the
        // composer.
        settle { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        // Lower-case "opening" matches "Opening hours" and "Opening on Sunday".
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("opening")
        settle { !shown("Price list") }
        assertEquals(2, compose.onAllNodesWithText("Opening", substring = true).fetchSemanticsNodes().size)
        // The search bar's close button (beside its field) ends the search.
        compose.onAllNodes(hasClickAction() and androidx.compose.ui.test.hasAnySibling(hasSetTextAction()))[0].performClick()
        settle { shown("Price list") }
        // All three posts are back.
        assertEquals(3, listOf("Opening hours", "Price list", "Opening on Sunday").count { shown(it) })
    }

    /**
     * A long press picks "Opening hours" and opens its menu (which shows [menuWord]); the menu closed, a long press on
     * "Price list" picks that one too.
     */
    private fun pickTwo(menuWord: String) {
        // A long press on an unpicked post selects it and opens its menu.
        compose.onNodeWithText("Opening hours", substring = true).performTouchInput { longClick() }
        settle { shown(menuWord) }
        // The menu is the latest dialog. Pressing back on it closes the menu and keeps the
        // selection.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().onBackPressed()
        // The selection bar counts "1 post".
        settle { shown("1 post") }
        compose.onNodeWithText("Price list", substring = true).performTouchInput { longClick() }
        // With a selection already made, a long press adds the post to it, and the bar counts "2
        // posts".
        settle { shown("2 posts") }
    }

    /**
     * Two picked posts copy as one text, oldest first and separated by a blank line. After the
     * copy the selection ends. Picked again, they are deleted together after confirmation.
     */
    @Test
    fun twoPostsPickedByLongPressAreCopiedTogetherThenDeletedByTheOwner() {
        onNewsPage(
            mapOf("text" to "Opening hours", "createdAt" to 1_000L), mapOf("text" to "Price list", "createdAt" to 2_000L),
            mapOf("text" to "Open on Sunday", "createdAt" to 3_000L),
        )
        settle { shown("Price list") }
        // The owner's menu offers Reply, which is the word pickTwo waits for.
        pickTwo("Reply")
        compose.onNodeWithContentDescription("Copy").performClick()
        // Joined with "\n\n" in feed order.
        assertEquals("Opening hours\n\nPrice list", app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        // The copy ends the selection.
        settle { !shown("2 posts") }
        pickTwo("Reply")
        compose.onNodeWithContentDescription("Delete").performClick()
        settle { compose.onAllNodes(hasText("Delete") and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        // An exact match picks the confirmation dialog's Delete button.
        compose.onNode(hasText("Delete") and hasClickAction()).performClick()
        settle { !post("p-0").exists() && !post("p-1").exists() }
        // p-0 and p-1 are gone, and p-2, the third post, remains.
        assertEquals(listOf(false, false, true), (0..2).map { post("p-$it").exists() })
        assertFalse(shown("2 posts"))
    }

    /** The bar's camera in video mode: a recording started and stopped by its shutter is the bar's picked video, posted. */
    @Test
    @Config(shadows = [SurfaceOfAPreview::class, FramingSession::class, JpegImage::class, VideoEncoder::class])
    fun theAdminRecordsAVideoWithTheCameraAndPostsIt() {
        // The upload server takes the recorded video. No front camera is added here.
        uploadServer()
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        addCamera(app, "0", CameraCharacteristics.LENS_FACING_BACK)
        // The device's free storage (a recording asks for 50 MB).
        org.robolectric.shadows.ShadowStatFs.registerStats(app.cacheDir, 100_000, 100_000, 100_000)
        onNewsPage()
        compose.onNodeWithContentDescription("Camera").performClick()
        val shutter = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and isEnabled()
        // Waits until the capture screen shows its Video mode and a single shutter.
        repeat(4) { settle { shown("Video") && compose.onAllNodes(shutter).fetchSemanticsNodes().size == 1 } }
        compose.onNodeWithText("Video").performClick()
        // Video mode shows "Tap to record video" with a single shutter.
        repeat(4) { settle { shown("Tap to record video") && compose.onAllNodes(shutter).fetchSemanticsNodes().size == 1 } }
        compose.onNode(shutter).performClick()
        // It records until the camera's frames have reached its file, then the shutter stops it.
        fun recorded() = File(app.cacheDir, "camera").listFiles().orEmpty().singleOrNull()?.takeIf { it.length() > 0 }
        // Up to 20 settle rounds, 120 s of virtual time, for the recording to start and reach its
        // file.
        repeat(20) { settle { shown("Tap to stop recording") && recorded() != null } }
        compose.onNode(shutter).performClick()
        // The stop waits, in real time, for the camera to leave the encoder and for its last frame (CameraX's second each).
        repeat(20) { settle { compose.onAllNodesWithContentDescription("Send").fetchSemanticsNodes().isNotEmpty() } }
        val video = recorded()!!
        compose.onNodeWithContentDescription("Send").performClick()
        // Up to four settle rounds for the upload and the post to land.
        repeat(4) { settle { db.collection("channels/ch/posts").get().result.documents.any { it.getString("videoUrl") != null } } }
        val posted = db.collection("channels/ch/posts").get().result.documents.single()
        assertEquals("http://127.0.0.1:${server!!.address.port}/m/${video.name}", posted.getString("videoUrl"))
        // One upload, with the channel header "ch" and exactly the recorded file's length.
        assertEquals(listOf("ch" to video.length().toInt()), uploads)
    }

    /**
     * A follower picking two pinned posts gets a selection bar without Pin or Reply. Tapping its
     * unlabelled buttons changes no pinnedAt, and Copy still joins the two texts.
     */
    @Test
    fun aFollowerWhoPicksTwoPinnedPostsCopiesThemAndUnpinsNone() {
        // All pinned; the pinned bar names the oldest post (pinned last), the feed shows the two others.
        listOf("Closed on Monday", "Opening hours", "Price list").forEachIndexed { i, text ->
            db.document("channels/ch/posts/p-$i").set(mapOf("text" to text, "createdAt" to 1_000L + i, "pinnedAt" to 7_000L - i, "views" to 0L, "authorRole" to "admin")).result
        }
        // Bob opens as a subscriber, so his menus are a follower's.
        bobOnNewsPage()
        settle { shown("Price list") }
        // A follower's menu has Copy but no Reply, so the wait is for Copy.
        pickTwo("Copy")
        // The picked bar offers a follower what the post menu does: no pin (an unlabelled button of the bar's row), no reply.
        val row = compose.onNodeWithText("2 posts").fetchSemanticsNode().boundsInRoot
        // Clickables with no description and no text, such as the bare buttons of the bar's row.
        val bare = hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text)
        compose.onAllNodes(bare).fetchSemanticsNodes().filter { it.boundsInRoot.center.y in row.top..row.bottom }
            .forEach { node -> compose.onNode(SemanticsMatcher("the bar's unlabelled button") { it.id == node.id }).performClick() }
        // Never true while the pins stay, so this waits the full 6 s for any unpin to reach the
        // store.
        settle { post("p-0").getLong("pinnedAt") == null }
        // p-0 to p-2 keep 7000, 6999 and 6998, their pinnedAt values of 7000 minus the index.
        assertEquals(listOf(7_000L, 6_999L, 6_998L), (0..2).map { post("p-$it").getLong("pinnedAt") })
        // A follower's bar has no Reply.
        compose.onNodeWithContentDescription("Reply").assertDoesNotExist()
        compose.onNodeWithContentDescription("Copy").performClick()
        assertEquals("Opening hours\n\nPrice list", app.getSystemService(android.content.ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
    }

    /** A photo post's push, as the push worker got it, handed to each follower's messaging service: the tap opens the channel. */
    @Test
    fun aFollowersTapOnAPhotoPostsPushOpensTheChannelAndAMutedFollowerGetsNone() {
        // The same server takes the photo's upload and, through the context added below, the push
        // requests.
        uploadServer()
        val pushes = java.util.concurrent.LinkedBlockingQueue<org.json.JSONObject>()
        // Added to the upload server so emptyStore's single stop also closes it.
        server!!.createContext("/send") { exchange ->
            pushes.add(org.json.JSONObject(exchange.requestBody.readBytes().decodeToString()))
            exchange.sendResponseHeaders(200, 2)
            exchange.responseBody.use { it.write("{}".toByteArray()) }
        }
        System.setProperty("push.worker.url", "http://127.0.0.1:${server!!.address.port}")
        for (who in listOf("bob", "carol")) db.document("channels/ch/subscribers/$who").set(mapOf("uid" to who)).result
        // Carol's mute flag for ch, under the same key pattern that Mute writes.
        app.getSharedPreferences("quatetix_fast_prefs", 0).edit().putBoolean("mute_posts_carol_ch", true).commit()
        // onNewsPage opens the page and returns the activity that pick needs. The pick posts the
        // photo.
        pick(onNewsPage(), photo())
        // Both bob and carol get a push request. Carol's mute acts only on her device's side.
        settle { pushes.size >= 2 }
        val post = db.collection("channels/ch/posts").get().result.documents.single()
        // Keys each push by its toUid.
        val push = pushes.associateBy { it.getString("toUid") }
        // The channel, the post and its photo are named; no chat thread is.
        assertEquals(listOf("ch", post.id, post.getString("imageUrl")), listOf("channelId", "channelPostId", "mediaImageUrl").map { push["bob"]!!.optString(it) })
        assertFalse(push["bob"]!!.has("threadId"))
        // Off the page (a page on screen keeps its channel's pushes back).
        compose.onNodeWithContentDescription("Back").performClick()
        settle { shown("Search Chats") }
        // The shadow lets the test read every posted notification.
        val notifications = shadowOf(app.getSystemService(android.app.NotificationManager::class.java))
        // Signs in the recipient, then hands the push's fields, as strings, to a freshly created
        // messaging service.
        fun deliver(who: String) {
            FirebaseAuth.getInstance().signIn(FirebaseUser(who, "password", who, null, null, null, false))
            val data = push[who]!!.let { json -> json.keys().asSequence().associateWith { json.getString(it) } }
            Robolectric.setupService(com.quatetix.messenger.util.MyFirebaseMessagingService::class.java)
                .onMessageReceived(com.google.firebase.messaging.RemoteMessage.Builder("push@example.org").setData(data).build())
        }
        // Carol is signed in and her mute flag is set, so no notification is posted.
        deliver("carol")
        assertEquals(0, notifications.allNotifications.size)
        deliver("bob")
        // Bob's single notification's content intent is replayed as the activity's start intent.
        Robolectric.buildActivity(MainActivity::class.java, shadowOf(notifications.allNotifications.single().contentIntent).savedIntent).setup()
        // The channel opens with bob's subscriber panel.
        settle { shown("Leave channel") }
        assertTrue(shown("Leave channel"))
    }

    /**
     * Scrolling the feed makes no subscriber of the owner or of a visitor. Only the seeded carol
     * and dave stay listed.
     */
    @Test
    fun neitherTheOwnerNorAVisitorWhoReadTheFeedBecomesASubscriber() {
        // Two seeded subscribers, the only entries expected at the end.
        for (who in listOf("carol", "dave")) db.document("channels/ch/subscribers/$who").set(mapOf("uid" to who)).result
        // Twenty posts, so the feed can be scrolled back to "Update number 3".
        onNewsPage(*(1..20).map { mapOf("text" to "Update number $it", "createdAt" to 1_000L + it) }.toTypedArray())
        fun scroll() {
            settle { shown("Update number 20") }
            // onLast takes the last scrollable that holds a post, which is the feed's list.
            compose.onAllNodes(androidx.compose.ui.test.hasScrollToNodeAction() and androidx.compose.ui.test.hasAnyDescendant(hasText("Update number", substring = true)))
                .onLast().performScrollToNode(hasText("Update number 3", substring = true))
            settle { false }
        }
        scroll()
        // The owner's own post brings his feed to its end (LaunchPostAction).
        compose.onNode(hasSetTextAction()).performTextInput("Fresh news")
        compose.onNodeWithContentDescription("Send").performClick()
        settle { false }
        // A visitor opens the same channel and scrolls its feed as well.
        bobOpensNews()
        scroll()
        // Sorted, so the order of the store's answer does not matter.
        assertEquals(listOf("carol", "dave"), db.collection("channels/ch/subscribers").get().result.documents.map { it.id }.sorted())
    }

    /** Native graphics: the legacy image decoder reads no file descriptor, as the editor's decode of a local copy asks. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun theOwnerCropsAndReCaptionsAPhotoPostMadeInAnEarlierStart() {
        // The upload server takes the cropped photo, and a context added below serves the post's
        // original photo.
        uploadServer()
        // A 400 by 200 JPEG at quality 90, served as the post's photo.
        val jpeg = java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(400, 200, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // Serves the JPEG at /m/shop.jpg with its exact length.
        server!!.createContext("/m/shop.jpg") { it.sendResponseHeaders(200, jpeg.size.toLong()); it.responseBody.use { body -> body.write(jpeg) }; it.close() }
        // The post's photo is only at its web address: this start of the app never had it.
        onNewsPage(mapOf("text" to "Our shop", "imageUrl" to "http://127.0.0.1:${server!!.address.port}/m/shop.jpg", "createdAt" to 1_000L))
        // Waits for the post before long-pressing it.
        settle { shown("Our shop") }
        compose.onNodeWithText("Our shop", substring = true).performTouchInput { longClick() }
        settle { shown("Edit") }
        compose.onNodeWithText("Edit").performClick()
        settle { shown("Crop") }
        compose.onNode(hasSetTextAction()).performTextReplacement("Our new shop")
        compose.onNodeWithText("Crop").performClick()
        settle { compose.onAllNodes(hasText("CROP") and isEnabled()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasText("CROP") and isEnabled()).performClick()
        settle { !shown("CROP") && shown("Crop") }
        compose.onNodeWithText("Send").performClick()
        // editedAt is set once the cropped upload's url has been written.
        settle { post0()!!.getLong("editedAt") != null }
        assertEquals("Our new shop", post0()!!.getString("text"))
        assertTrue(post0()!!.getString("imageUrl")!!.startsWith("http://127.0.0.1:${server!!.address.port}/m/cropped_"))
        // One upload, the cropped photo, sent with the channel header "ch".
        assertEquals("ch", uploads.single().first)
        // Signed out while this test's looper runs what that sets off in Compose: the native sandbox's later tests run no dispatch it drops.
        FirebaseAuth.getInstance().signOut()
        // Runs the main looper for one more second after the sign-out, within this test.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }
}
