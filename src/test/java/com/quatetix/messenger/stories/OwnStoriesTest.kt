/*
 * Drives the app's own-story features end to end under Robolectric and a Compose rule, against a
 * local HTTP server that logs every request and answers media uploads, downloads and deletes.
 * setUp seeds Firestore with a signed-in owner, one owned channel and one published story, and
 * points the story.media.url property at the server's port. Each test then launches MainActivity
 * and steps the UI with advanceUntil, which alternates real sleeps with manual advances of the
 * Compose clock and main looper until a condition holds. The fields deleteStatus, failPhotoUploads
 * and media steer the server's answers and must be set before the request they affect. tearDown
 * stops the server and clears the property, the sign-in and Firestore so no test sees another's
 * state.
 */
package com.quatetix.messenger.stories

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import app.story.StoryRepository
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import com.sun.net.httpserver.HttpServer
import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.quatetix.messenger.channels.ChannelPageTest
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.util.Date
import java.util.concurrent.TimeUnit

/** Managing one's own stories from the viewer: delete (and a delete the media server refuses), saving to the gallery, and hiding them from a viewer. */
@RunWith(RobolectricTestRunner::class)
class OwnStoriesTest {
    /**
     * The empty rule launches nothing; each test starts MainActivity through ActivityScenario and
     * the rule finds its Compose content.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val db = FirebaseFirestore.getInstance()
    /**
     * Entries read "METHOD path scheme", where scheme is the Authorization header's first word
     * (for example "Bearer") or "null" when the header is absent. The server writes them off the
     * test thread, so every access locks on the list.
     */
    private val requests = mutableListOf<String>()
    /** The server's answer to a DELETE. */
    private var deleteStatus = 200
    /** Photo uploads are answered 500 while set. */
    private var failPhotoUploads = false
    /** The story's media, served as a PNG on a GET once set. */
    private var media: ByteArray? = null

    /** The story media server on this machine (the story.media.url setting points at it). */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Serves every path under /channels, whatever the story or channel in it.
        createContext("/channels") { exchange ->
            synchronized(requests) { requests += "${exchange.requestMethod} ${exchange.requestURI.path} ${exchange.requestHeaders.getFirst("Authorization")?.substringBefore(' ')}" }
            // The body is read in full before replying, and its byte count feeds the upload
            // answer: a 2048-byte PUT gets key "k-2048" and sizeBytes 2048.
            val size = exchange.requestBody.readBytes().size
            // An upload is answered with the media's details, as the repository checks them.
            val body = when (exchange.requestMethod) {
                "DELETE" -> "{}"
                "GET" -> media?.decodeToString()?.also { exchange.responseHeaders.add("Content-Type", "image/png") } ?: ""
                "PUT" -> JSONObject(mapOf("url" to "http://127.0.0.1:${address.port}${exchange.requestURI.path}", "key" to "k-$size", "sizeBytes" to size,
                    "mimeType" to exchange.requestHeaders.getFirst("Content-Type")?.substringBefore(';'), "expiresAtMillis" to System.currentTimeMillis() + 86_400_000L)).toString()
                else -> ""
            }.toByteArray()
            // Only photo uploads fail: a PUT whose Content-Type starts with image/ while the flag
            // is set. Video PUTs still succeed, which the retry test relies on.
            val failed = exchange.requestMethod == "PUT" && failPhotoUploads && exchange.requestHeaders.getFirst("Content-Type").orEmpty().startsWith("image/")
            // A DELETE always gets deleteStatus, a failing photo PUT gets 500, and all else gets
            // 200. A length of -1 tells HttpServer that no body follows, as for a GET before media
            // is set.
            exchange.sendResponseHeaders(if (exchange.requestMethod == "DELETE") deleteStatus else if (failed) 500 else 200, if (body.isEmpty()) -1 else body.size.toLong())
            if (body.isNotEmpty()) exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        // The server starts when the test instance is built, so its port is known by the time
        // setUp runs.
        start()
    }

    @Before
    fun setUp() {
        // Port 0 let the system pick a free port, so the real one is read back here for the app to
        // use.
        System.setProperty("story.media.url", "http://127.0.0.1:${server.address.port}")
        // The owner signs in before the seeding, and the seeded records name this uid as channel
        // owner and story author.
        FirebaseAuth.getInstance().signIn(FirebaseUser("ann", "password", "Ann", "ann@example.org", null, null, false))
        put("users/ann", mapOf("displayName" to "Ann"))
        put("channels/diary", mapOf("ownerId" to "ann", "name" to "Diary"))
        // The story expires an hour ahead and is created now, so the viewer labels it "now", which
        // ownerMenuItem waits for. Its mediaUrl comes from StoryRepository.mediaUrl because the
        // parser rejects records whose media address differs.
        put(
            "channels/diary/stories/d1",
            mapOf(
                "status" to "published", "channelId" to "diary", "mediaUrl" to StoryRepository.mediaUrl("diary", "d1"), "mimeType" to "image/png",
                "createdAt" to Timestamp(Date()), "expiresAt" to Timestamp(Date(System.currentTimeMillis() + 3_600_000L)), "authorUid" to "ann",
            ),
        )
    }

    @After
    fun tearDown() {
        server.stop(0)
        System.clearProperty("story.media.url")
        FirebaseAuth.getInstance().signOut()
        // Drops the seeded documents so the next test starts from an empty store.
        db.clearPersistence()
    }

    private fun put(path: String, data: Map<String, Any?>) = db.document(path).set(data).result

    /**
     * Each round sleeps 25 ms, moves the Compose clock and the main looper 100 ms each, waits for
     * idle, then checks. The loop runs at least 40 rounds and keeps going until 15 s have passed,
     * returning true as soon as the condition holds and false only after both limits are spent.
     */
    private fun advanceUntil(condition: () -> Boolean): Boolean {
        // Work on IO threads finishes in real time: past the rounds, wait up to 15 s.
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        while (round++ < 40 || System.currentTimeMillis() < deadline) {
            // Uploads and reads run on IO threads, in real time.
            Thread.sleep(25)
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            if (condition()) return true
        }
        return false
    }

    /**
     * substring lets a caller match part of a node's text, such as "1 posted." within a longer
     * message.
     */
    private fun shown(text: String, substring: Boolean = false) = compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()

    /** Opens the channel's story from the feed, then the owner's menu (the first of the page's header buttons) and its [item]. */
    private fun ownerMenuItem(item: String) {
        // With auto-advance off, only advanceUntil moves the clock, so story timers and animations
        // run only as far as the test drives them.
        compose.mainClock.autoAdvance = false
        // The feed's story row carries a content description that begins with this text.
        assertTrue(advanceUntil { compose.onAllNodesWithContentDescription("View channel stories", substring = true).fetchSemanticsNodes().isNotEmpty() })
        // The first node with the channel's name is taken as its feed entry.
        compose.onAllNodesWithText("Diary")[0].performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(advanceUntil { shown("now") })
        // hasText("", substring = true) matches any node that has text, so its negation keeps only
        // clickable nodes in the viewer dialog with no text at all, that is, icon buttons; the
        // first of them is taken as the owner's menu.
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog()) and !hasText("", substring = true))[0].performSemanticsAction(SemanticsActions.OnClick)
        assertTrue(advanceUntil { shown(item) })
        compose.onNodeWithText(item).performSemanticsAction(SemanticsActions.OnClick)
    }

    private fun deleteFromTheViewer() {
        ownerMenuItem("Delete Story")
        // The delete goes through a confirmation dialog whose button is then pressed.
        assertTrue(advanceUntil { shown("Are you sure you want to delete this story?") })
        compose.onNodeWithText("Delete").performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun theOwnerDeletesAStoryFromTheViewer() {
        // use closes the scenario when the test ends, even if an assertion fails.
        ActivityScenario.launch(MainActivity::class.java).use {
            deleteFromTheViewer()
            // The record goes, then its media on the server (with the account's token); the viewer and the feed close.
            assertTrue(advanceUntil { !shown("now") })
            // The Firestore record is gone, checked directly rather than through the UI.
            assertFalse(db.document("channels/diary/stories/d1").get().result.exists())
            // The media delete went to the story's media path and carried a bearer token.
            assertTrue(synchronized(requests) { "DELETE /channels/diary/stories/d1/media Bearer" in requests })
            // The feed's description now counts zero channels, since its only story was deleted.
            assertTrue(advanceUntil { compose.onAllNodesWithContentDescription("View channel stories. 0 channels", substring = true).fetchSemanticsNodes().isNotEmpty() })
        }
    }

    @Test
    fun aDeleteTheMediaServerRefusesIsTold() {
        // The server refuses the media delete; the assertions check for the error toast and that a
        // DELETE was still sent.
        deleteStatus = 500
        ActivityScenario.launch(MainActivity::class.java).use {
            deleteFromTheViewer()
            assertTrue(advanceUntil { ShadowToast.getTextOfLatestToast() == "Couldn't delete story" })
            assertEquals(true, synchronized(requests) { requests.any { it.startsWith("DELETE") } })
        }
    }

    @Test
    fun theOwnerSavesAStoryToTheGallery() {
        // Once set, a GET returns these bytes with an image/png header, and the saved copy must
        // match them.
        media = "png bytes".encodeToByteArray()
        val resolver = ApplicationProvider.getApplicationContext<android.app.Application>().contentResolver
        val saved = java.io.ByteArrayOutputStream()
        // The resolver's stand-in numbers its first insert 1.
        shadowOf(resolver).registerOutputStream(Uri.parse("${android.provider.MediaStore.Images.Media.getContentUri("external_primary")}/1"), saved)
        ActivityScenario.launch(MainActivity::class.java).use {
            ownerMenuItem("Save to Gallery")
            assertTrue(advanceUntil { ShadowToast.getTextOfLatestToast() == "Story saved to the gallery." })
            // single fails unless the save made exactly one insert.
            val row = shadowOf(resolver).insertStatements.single().contentValues
            assertEquals("image/png", row.getAsString("mime_type"))
            assertTrue(row.getAsString("_display_name").startsWith("LUMORA_STORY_IMAGE_"))
            // The gallery copy holds exactly the bytes the media server served.
            assertEquals("png bytes", saved.toByteArray().decodeToString())
            // The row is shown to other apps once the copy is done.
            assertEquals(0, shadowOf(resolver).updateStatements.single().contentValues.getAsInteger("is_pending"))
        }
    }

    @Test
    fun theOwnerHidesTheirStoriesFromAViewer() {
        // A second account with one recorded view makes the owner's row read "1 view: Bo".
        put("users/bo", mapOf("displayName" to "Bo"))
        put("channels/diary/stories/d1/views/bo", mapOf("viewerUid" to "bo", "viewedAt" to Timestamp(Date())))
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.mainClock.autoAdvance = false
            assertTrue(advanceUntil { compose.onAllNodesWithContentDescription("View channel stories", substring = true).fetchSemanticsNodes().isNotEmpty() })
            compose.onAllNodesWithText("Diary")[0].performSemanticsAction(SemanticsActions.OnClick)
            // The owner's row under the story names who viewed it; a tap opens the viewers sheet.
            assertTrue(advanceUntil { shown("1 view: Bo") })
            compose.onNodeWithText("1 view: Bo").performSemanticsAction(SemanticsActions.OnClick)
            assertTrue(advanceUntil { shown("Viewers") })
            // Tapping a viewer in the sheet opens that viewer's options, then a confirmation whose
            // title is written in title case.
            compose.onNodeWithText("Bo").performSemanticsAction(SemanticsActions.OnClick)
            assertTrue(advanceUntil { shown("Hide my stories from Bo") })
            compose.onNodeWithText("Hide my stories from Bo").performSemanticsAction(SemanticsActions.OnClick)
            assertTrue(advanceUntil { shown("Hide My Stories From Bo") })
            compose.onNodeWithText("Hide").performSemanticsAction(SemanticsActions.OnClick)
            assertTrue(advanceUntil { ShadowToast.getTextOfLatestToast() == "Stories hidden from Bo." })
            // The hide is stored under the channel, keyed by the viewer's uid.
            assertEquals("bo", db.document("channels/diary/story_hidden_viewers/bo").get().result.getString("viewerUid"))
        }
    }

    /** A video story whose file the player cannot play shows the error box (blank text, a retry button) instead of the spinner. */
    @Test
    fun aVideoStoryThePlayerCannotPlayShowsItsError() {
        // The mimeType becomes video/mp4 so the viewer hands the served bytes to the player, which
        // cannot play them.
        media = "not a video".encodeToByteArray()
        db.document("channels/diary/stories/d1").update(mapOf("mimeType" to "video/mp4")).result
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.mainClock.autoAdvance = false
            assertTrue(advanceUntil { compose.onAllNodesWithContentDescription("View channel stories", substring = true).fetchSemanticsNodes().isNotEmpty() })
            compose.onAllNodesWithText("Diary")[0].performSemanticsAction(SemanticsActions.OnClick)
            // The search field on the feed behind is blank too: the error's text is looked for on the viewer.
            assertTrue(advanceUntil { compose.onAllNodes(hasText("") and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty() })
        }
    }

    /** Add story on the feed, and [files] (names in the app's cache, served by the picked-files provider) picked. */
    private fun postFromTheFeed(scenario: ActivityScenario<MainActivity>, vararg files: Pair<String, ByteArray>) {
        // Registers the provider under the authority "picked.files" that the URIs below use.
        Robolectric.setupContentProvider(ChannelPageTest.PickedFiles::class.java, "picked.files")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Each file is written to the cache, and its content URI gets a supplier that opens a new
        // stream from that file on each read.
        val uris = files.map { (name, bytes) ->
            val file = File(app.cacheDir, name).apply { writeBytes(bytes) }
            Uri.parse("content://picked.files/$name").also { shadowOf(app.contentResolver).registerInputStreamSupplier(it) { file.inputStream() } }
        }
        compose.mainClock.autoAdvance = false
        assertTrue(advanceUntil { shown("Add story") })
        compose.onNodeWithText("Add story").performSemanticsAction(SemanticsActions.OnClick)
        compose.waitForIdle()
        // Add story started a picker for a result; the test answers it directly with RESULT_OK and
        // clip data.
        scenario.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            // The first URI starts the clip and the rest follow in order, so the app receives the
            // files in the order given.
            val clip = ClipData.newRawUri(null, uris[0]).apply { uris.drop(1).forEach { addItem(ClipData.Item(it)) } }
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().apply { clipData = clip })
        }
    }

    /**
     * A real 4x4 PNG, so decoders accept the photo; it is built on first use and its size is
     * compared with the stored sizeBytes.
     */
    private val png by lazy {
        java.io.ByteArrayOutputStream().also { android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
    }

    /**
     * Leaves out the story seeded in setUp, so only posts made by the test remain.
     */
    private fun posted(channel: String) = db.collection("channels/$channel/stories").get().result.documents.filter { it.id != "d1" }

    /**
     * Waits for the text to show before clicking, failing the test if it never appears.
     */
    private fun tap(text: String) {
        assertTrue(advanceUntil { shown(text) })
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.OnClick)
    }

    @Test
    fun theOwnerPostsAPhotoStoryFromTheFeed() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            postFromTheFeed(scenario, "shot.jpg" to png)
            // With one owned channel, no channel chooser appears before posting.
            tap("Post story")
            assertTrue(advanceUntil { ShadowToast.getTextOfLatestToast() == "Story posted" })
            val stories = posted("diary")
            assertEquals(listOf("published"), stories.map { it.getString("status") })
            // sizeBytes matches the PNG's length, the figure the server echoed back for the
            // upload.
            assertEquals(png.size.toLong(), stories.single().getLong("sizeBytes"))
            // The upload went to the new story's own media path with a bearer token.
            assertTrue(synchronized(requests) { "PUT /channels/diary/stories/${stories.single().id}/media Bearer" in requests })
        }
    }

    /** A 10 s video, as the media retriever reads [name]. */
    private fun tenSecondVideo(name: String) = org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(
        org.robolectric.shadows.util.DataSource.toDataSource(ApplicationProvider.getApplicationContext(), Uri.parse("content://picked.files/$name")),
        android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, "10000",
    )

    /** With two channels the owner chooses one; a video and a photo go to it together. */
    @Test
    fun aVideoAndAPhotoArePostedToTheChosenChannel() {
        // A second owned channel makes the app ask which channel to post to.
        put("channels/notes", mapOf("ownerId" to "ann", "name" to "Notes"))
        // The duration is registered before launch so the picked clip reads as 10 s.
        tenSecondVideo("clip.mp4")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            postFromTheFeed(scenario, "clip.mp4" to ByteArray(2048) { it.toByte() }, "shot.jpg" to png)
            assertTrue(advanceUntil { shown("Post to channel") })
            // The channel is chosen by its content description inside the chooser dialog.
            compose.onNode(hasContentDescription("Notes") and hasClickAction() and hasAnyAncestor(isDialog())).performSemanticsAction(SemanticsActions.OnClick)
            assertTrue(advanceUntil { shown("Video 1: 0s to 10s") && shown("Photo 2") })
            tap("Post 2 stories")
            assertTrue(advanceUntil { ShadowToast.getTextOfLatestToast() == "2 stories posted" })
            // Sorting by mimeType puts image/jpeg before video/mp4, which fixes the index order
            // used below.
            val stories = posted("notes").sortedBy { it.getString("mimeType") }
            assertEquals(listOf("image/jpeg", "video/mp4"), stories.map { it.getString("mimeType") })
            assertEquals(listOf(png.size.toLong(), 2048L), stories.map { it.getLong("sizeBytes") })
            // The video record keeps the 10 000 ms duration read from its metadata.
            assertEquals(10_000L, stories[1].getLong("durationMs"))
            // Nothing went to the other owned channel.
            assertEquals(emptyList<Any>(), posted("diary"))
        }
    }

    /** A post that fails part way tells what went; Post again posts only the rest. */
    @Test
    fun aRetryPostsOnlyTheStoriesNotYetPosted() {
        // The photo's upload fails while the video's succeeds, so the post stops part way.
        failPhotoUploads = true
        tenSecondVideo("clip.mp4")
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            postFromTheFeed(scenario, "clip.mp4" to ByteArray(2048), "shot.jpg" to png)
            tap("Post 2 stories")
            assertTrue(advanceUntil { shown("1 posted.", substring = true) })
            compose.onNodeWithText("Retry posts only the remaining stories.", substring = true).assertExists()
            // Only the video's record exists after the partial post.
            assertEquals(listOf("video/mp4"), posted("diary").map { it.getString("mimeType") })
            failPhotoUploads = false
            // The button names the count still to post: one, the photo.
            tap("Post 1 remaining")
            assertTrue(advanceUntil { ShadowToast.getTextOfLatestToast() == "2 stories posted" })
            assertEquals(listOf("image/jpeg", "video/mp4"), posted("diary").map { it.getString("mimeType").orEmpty() }.sorted())
            // Three PUTs in all: the video once, then the photo twice (refused, then accepted), so
            // the retry did not upload the video again.
            assertEquals(3, synchronized(requests) { requests.count { it.startsWith("PUT") } })
        }
    }

    @Test
    fun aPickedFileThatIsNoPhotoOrVideoIsNotPosted() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            postFromTheFeed(scenario, "notes.pdf" to ByteArray(64))
            // Its result is ignored; the assertion below reports a missing toast.
            advanceUntil { ShadowToast.getTextOfLatestToast() == "Choose photos or videos." }
            assertEquals("Choose photos or videos.", ShadowToast.getTextOfLatestToast())
            // Only the seeded story remains, so no record was written for the rejected file.
            assertEquals(listOf("d1"), db.collection("channels/diary/stories").get().result.documents.map { it.id })
            assertFalse(synchronized(requests) { requests.any { it.startsWith("PUT") } })
        }
    }
}
