/*
 * Tests for the media rules, each on real app objects under Robolectric. Upload tests sign out
 * before and after, so an upload that passes its own argument checks stops at the login-token
 * check; the message it throws is what gets compared. Local HttpServer instances stand in for
 * upload and download hosts. The channel photo tests open MainActivity on a seeded Firestore
 * document, click through its semantics tree and read pixels from the drawn view or the stored
 * photo. The remaining tests build single actions (upload cancel and error, deposit purpose,
 * camera dispose and bind, video trim, channel send, sticker placement) over hand-made states and
 * assert what each one writes back.
 */
package com.quatetix.messenger.media

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.exifinterface.media.ExifInterface
import androidx.test.core.app.ApplicationProvider
import app.channel3.ChannelViewModel
import app.chat.ActionQueue
import app.chat.ActionRunner3
import app.chat.CameraBindingTask
import app.chat.CameraViewState
import app.chat.DisposeTask
import app.chat.ChatMessage
import app.chat.ErrorPoster
import app.chat.ImageSelectionReset
import app.chat.MediaSendAction
import app.chat.StickerPlacer
import app.chat.Sticker as DoodleSticker
import app.chat.PaymentInput
import app.chat.PaymentUtils
import app.chat.paymentInputs
import app.chat.VideoTrimAction
import app.download.ChannelFileUtils
import app.emoji.EmojiCatalog
import app.emoji.LinkPreview
import app.emoji.Post
import app.media.MediaUploader
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import screens.cachedFileFor

/**
 * Media rules: what an upload refuses before it reaches the network (signed out, so nothing is sent), and how
 * emoji-only text and received sticker ids map to stickers.
 */
@RunWith(RobolectricTestRunner::class)
class MediaRulesTest {
    /**
     * The application context that uploads, downloads, emoji lookups and the built actions all
     * receive.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A fixed picked-media Uri. The trim and channel-send tests check that this exact value comes
     * back in what is sent or posted.
     */
    private val uri = Uri.parse("content://media/external/file/1")

    /**
     * Running on both sides means each test starts and ends signed out. A later test then never
     * inherits the "own" user that some of these tests sign in.
     */
    @Before
    @After
    fun signedOut() = FirebaseAuth.getInstance().signOut()

    /**
     * Runs the suspending upload to completion on this thread. It returns the thrown exception's
     * message, or null if the upload returned normally.
     */
    private fun refusal(upload: suspend () -> Unit): String? = runCatching { runBlocking { upload() } }.exceptionOrNull()?.message

    /**
     * The progress callback is ignored; only the refusal message matters.
     */
    private fun channelUpload(channelId: String, name: String, type: String, size: Long) =
        refusal { MediaUploader.uploadChannelMedia(app, channelId, uri, name, type, size) { _, _ -> } }

    @Test
    fun channelUploadChecksSizeTypeAndChannelBeforeSending() {
        // 100 MiB is 104,857,600 bytes. One byte over is refused, while exactly max still reaches
        // the sign-in step.
        val max = 100L * 1024 * 1024
        // A size of zero is treated as a size that could not be read, and is refused before the
        // type is looked at.
        assertEquals("Cannot read file size.", channelUpload("ch", "a.mp4", "video/mp4", 0))
        assertEquals("File too large. Max 100MB.", channelUpload("ch", "a.mp4", "video/mp4", max + 1))
        // An empty type with a .pdf name is neither image nor video.
        assertEquals("Only images and videos are allowed here.", channelUpload("ch", "report.pdf", "", 10))
        // A channel id of only a space counts as missing, so blank ids are refused as well as
        // empty ones.
        assertEquals("Channel identity is missing. Reopen the channel and try again.", channelUpload(" ", "a.mp4", "video/mp4", 10))
        // A generic type is decided by the extension, and a typed one by its base type: both pass to the sign-in step.
        val signInNeeded = "Login token missing. Please sign in again."
        // The extension is matched regardless of case: "clip.MOV" with a generic octet-stream type
        // passes as a video.
        assertEquals(signInNeeded, channelUpload("ch", "clip.MOV", "application/octet-stream", max))
        // Case and the parameter after ';' are ignored, so "Video/MP4; codecs=avc1" passes even
        // with no extension.
        assertEquals(signInNeeded, channelUpload("ch", "noext", "Video/MP4; codecs=avc1", 10))
        // A specific non-media type wins over a video extension: the .mov name does not rescue
        // application/pdf.
        assertEquals("Only images and videos are allowed here.", channelUpload("ch", "clip.mov", "application/pdf", 10))
    }

    @Test
    fun profileAndChannelPhotosAcceptOnlyTheirKinds() {
        // An empty byte array is refused before the name or type is checked.
        assertEquals("Image is empty.", refusal { MediaUploader.uploadProfilePhoto(ByteArray(0), "me.jpg", "image/jpeg") { _, _ -> } })
        // With an empty type the .mp4 name decides, and a video is not accepted as a profile
        // photo.
        assertEquals(
            "Only images are allowed for profile photos.",
            refusal { MediaUploader.uploadProfilePhoto(ByteArray(4), "me.mp4", "") { _, _ -> } },
        )
        // The channel image upload has its own shorter missing-identity message.
        assertEquals("Channel identity is missing.", refusal { MediaUploader.uploadChannelImage("", ByteArray(4), "a.png", "") { _, _ -> } })
        // A .webp name with an empty type counts as an image and reaches the sign-in step.
        assertEquals(
            "Login token missing. Please sign in again.",
            refusal { MediaUploader.uploadChannelImage("ch", ByteArray(4), "a.webp", "") { _, _ -> } },
        )
    }

    @Test
    fun aPhotoNamedWithAccentsIsUploadedUnderItsName() {
        var sent: String? = null
        // Port 0 lets the system choose a free port, which is then read back for the upload
        // address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/profile/upload") { exchange ->
                sent = exchange.requestHeaders.getFirst("X-File-Name")?.let { String(it.toByteArray(Charsets.ISO_8859_1), Charsets.UTF_8) }
                // The request body is read to its end before replying.
                exchange.requestBody.readBytes()
                // A minimal JSON reply carrying a url, which is enough for the upload to return a
                // result.
                val body = """{"url":"http://127.0.0.1/f/1"}"""
                exchange.sendResponseHeaders(200, body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            start()
        }
        // The uploader's base address is taken from this system property, so it is pointed at the
        // local server.
        System.setProperty("media.upload.url", "http://127.0.0.1:${server.address.port}")
        try {
            // Signing in gets the upload past the login-token check seen in the tests above.
            FirebaseAuth.getInstance().signIn(FirebaseUser("own", "password", "own", null, null, null, false))
            val result = runBlocking { MediaUploader.uploadProfilePhoto(ByteArray(4), "café ünï.jpg", "image/jpeg") { _, _ -> } }
            // Both the name the server received and the result's fileName keep the accented
            // characters.
            assertEquals(listOf("café ünï.jpg", "café ünï.jpg"), listOf(sent, result.fileName))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun aChannelPhotoChangedAgainGetsANewAddress() {
        // Clearing persistence starts from an empty local store, so no earlier test's documents
        // are read.
        val db = FirebaseFirestore.getInstance().apply { clearPersistence() }
        db.document("channels/ch").set(mapOf("ownerId" to "own")).result
        // The view model must have a selected channel before uploadChannelAvatar has a document to
        // update.
        val vm = ChannelViewModel().apply { selectChannel("ch") }
        // Uploads a 4 x 4 bitmap of one colour, runs the main looper's queued work, and returns
        // the avatar address the view model then holds.
        fun change(color: Int): String? {
            vm.uploadChannelAvatar(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(color) })
            ShadowLooper.idleMainLooper()
            return vm.channelAvatarUrl.value
        }
        val first = change(Color.RED)
        val second = change(Color.BLUE)
        // The info page loads its photo by address: the same one again would keep showing the first photo.
        assertNotEquals(first, second)
        // The Firestore document holds the second address, not the first.
        assertEquals(second, db.document("channels/ch").get().result.getString("avatarUrl"))
        // Clears again so the next test starts empty.
        db.clearPersistence()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aChannelPhotoShowsRoundOnItsPage() {
        // A wide photo: its middle square green, its sides blue.
        val photo = File(app.cacheDir, "wide.png")
        // 300 x 100 blue with a green square from x 100 to 200: a centre crop keeps only green,
        // while a squeezed whole photo would keep blue at its sides.
        val wide = Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        Canvas(wide).drawRect(100f, 0f, 200f, 100f, Paint().apply { color = Color.GREEN })
        photo.outputStream().use { wide.compress(Bitmap.CompressFormat.PNG, 100, it) }
        onChannelPage(mapOf("ownerId" to "u-other", "name" to "News", "avatarUrl" to Uri.fromFile(photo).toString())) { activity ->
            val (page, run) = greenRun(activity)
            // The avatar's height in pixels, taken as its side: 378 in this configuration.
            val side = run.last() - run.first() + 1
            val cx = page.width / 2
            // cy is the avatar's centre row and cx the page's centre column.
            val cy = (run.first() + run.last()) / 2
            // The photo's centre fills the circle (not the whole photo squeezed into it), and none of it shows outside the circle.
            assertEquals(Color.GREEN, page.getPixel(cx + side * 2 / 5, cy))
            // This point is 0.42 of the side left of centre and 0.42 above it, so about 0.59 of
            // the side away, outside a circle of radius 0.5 but inside the square. It must be
            // neither photo colour.
            val corner = page.getPixel(cx - side * 21 / 50, run.first() + side * 2 / 25)
            assertNotEquals(Color.GREEN, corner)
            assertNotEquals(Color.BLUE, corner)
        }
    }

    /**
     * The page drawn once its photo (loaded off the main thread) shows, and the rows of the page's one green down its middle: the
     * avatar is centred across the page, so the run spans the avatar's height when the photo is green.
     */
    private fun greenRun(activity: MainActivity): Pair<Bitmap, List<Int>> {
        // The whole activity window is drawn, so the page's background and the avatar land in one
        // bitmap.
        val root = activity.window.decorView
        // Each call draws the view tree afresh into a new bitmap the size of the window.
        fun drawn() = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        // Uses exact colour equality, so only the unblended green pixels count.
        fun greenRun(page: Bitmap) = (0 until page.height).filter { page.getPixel(page.width / 2, it) == Color.GREEN }
        var page = drawn()
        // Up to 200 rounds, each advancing the looper 50 ms and sleeping 5 ms so the off-thread
        // photo load can finish.
        repeat(200) {
            // return@repeat ends only this round, but every later round returns too. The page is
            // therefore not redrawn once green has shown.
            if (greenRun(page).isNotEmpty()) return@repeat
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
            page = drawn()
        }
        // If green never appeared, the last drawing is returned with an empty run, and the
        // caller's assertions fail on that.
        return page to greenRun(page)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aChannelCreatedWithAPhotoShowsItOnItsPage() {
        // A 100 x 100 all-green PNG, so every pixel of the avatar that shows it is green.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The first commit's channel creation keeps the picked photo inline, as a data: URL (ChannelCreateTransaction's avatarDataUrl).
        val photo = "data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP)
        onChannelPage(mapOf("ownerId" to "u-other", "name" to "News", "avatarDataUrl" to photo)) { activity ->
            // The avatar is 126 dp high (378 px here): all of it is the photo's green.
            assertEquals(378, greenRun(activity).second.size)
        }
    }

    /**
     * MainActivity opened on channels/ch (holding [channel]) for the signed-in "own", [check] run on it; then the activity
     * is destroyed and "own" signed out while this test's looper still runs what the sign-out sets off in Compose: queued
     * past the test's end, it would be dropped with the looper and leave Compose's shared dispatcher waiting in the next
     * NATIVE-mode test.
     */
    private fun onChannelPage(channel: Map<String, Any?>, check: (MainActivity) -> Unit) {
        // Signed in as "own", which makes "own" the owner in the tests that seed ownerId "own".
        FirebaseAuth.getInstance().signIn(FirebaseUser("own", "password", "own", null, null, null, false))
        val db = FirebaseFirestore.getInstance().apply { clearPersistence() }
        db.document("channels/ch").set(channel).result
        // These extras make MainActivity open straight onto channels/ch.
        val opened = Intent(app, MainActivity::class.java).putExtra("open_channel", true).putExtra("channelId", "ch")
        // setup() takes the activity through create, start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java, opened).setup()
        // Two seconds of looper time let the channel document load and the page compose.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The channel page's header opens the channel's info page.
        val header = semantics(controller.get().window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == channel["name"] }
        // The text node itself may not be clickable, so the parents are walked up to the first one
        // with OnClick, which is then run.
        generateSequence(header) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        // The result is discarded; the call is made because semantics() measures and lays out the
        // Compose root first.
        semantics(controller.get().window.decorView)
        check(controller.get())
        // Tears the activity down through pause, stop and destroy before signing out.
        controller.pause().stop().destroy()
        FirebaseAuth.getInstance().signOut()
        // One second of looper time runs what the sign-out queues before this test ends.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Clears the store for the next test.
        db.clearPersistence()
    }

    /**
     * Handles a Compose root by laying it out, then listing its unmerged semantics tree level by
     * level. The sequence ends at the first level with no children, so roots come before children.
     * Other view groups are searched child by child, and other views give nothing.
     */
    private fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.apply { measureAndLayoutForTest() }.let { generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.ifEmpty { null }
        }.flatten().toList() }
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w891dp-h411dp-land-xxhdpi")
    fun aPickedChannelPhotoFitsItsCropDialogInLandscape() {
        // A blank 40 x 40 PNG; only the dialog's layout is checked, not the photo's content.
        val photo = File(app.cacheDir, "picked.png")
        photo.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // ownerId "own" matches the signed-in user, so tapping the avatar offers a new photo.
        onChannelPage(mapOf("ownerId" to "own", "name" to "News")) { activity ->
            val dialog = cropDialog(activity, photo)
            // Returns the bounds of the first node whose first text equals the given text, read
            // from the dialog's current semantics.
            fun bounds(text: String) = dialog().first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == text }.boundsInRoot
            val hint = bounds("Move and zoom. The circle is your photo.")
            val confirm = bounds("Set photo")
            // On a screen 411 dp tall the crop area shrinks: the hint below it and the buttons below that stay on the screen.
            assertTrue("$hint $confirm", hint.top >= bounds("Set channel photo").bottom && confirm.top >= hint.bottom &&
                confirm.height > 0 && confirm.bottom <= dialog().first().boundsInRoot.bottom)
        }
    }

    /** The owner taps the channel's photo and picks [photo]: the crop dialog's semantics, once it has read the photo. */
    private fun cropDialog(activity: MainActivity, photo: File): () -> List<SemanticsNode> {
        // The avatar is found by its click label, which is the channel's name.
        val avatar = semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick)?.label == "News" }
        avatar.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
        // The avatar click starts an activity for result. The test answers that request with the
        // picked file's Uri instead of opening a picker.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // Reads the newest dialog's semantics on each call, and gives an empty list while no
        // dialog is shown.
        fun dialog() = ShadowDialog.getLatestDialog()?.window?.decorView?.let { semantics(it) }.orEmpty()
        // Up to 200 rounds while "Set photo" is missing or an indeterminate progress indicator is
        // showing. Once both conditions clear, the remaining rounds do nothing.
        repeat(200) {
            if (dialog().none { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Set photo" } ||
                dialog().any { it.config.getOrNull(SemanticsProperties.ProgressBarRangeInfo) == ProgressBarRangeInfo.Indeterminate }) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                Thread.sleep(5)
            }
        }
        // A function is returned rather than a list, so callers read the dialog as it is after
        // their own clicks.
        return ::dialog
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aPickedFileThatIsNoPhotoIsToldSo() {
        // Text content under a .jpg name, so only decoding can tell it is not a photo.
        val notAPhoto = File(app.cacheDir, "notes.jpg").apply { writeText("not a photo") }
        onChannelPage(mapOf("ownerId" to "own", "name" to "News")) { activity ->
            val shown = cropDialog(activity, notAPhoto)().mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text }
            // The dialog shows this message among its texts; the whole text list goes into the
            // failure message.
            assertTrue("$shown", "Could not open photo" in shown)
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aCameraPhotoStoredOnItsSideIsSetUpright() {
        // A camera photo stored wide (left half green, right half blue) whose EXIF says to show it turned a quarter clockwise:
        // upright, its top half is green.
        val photo = File(app.cacheDir, "turned.jpg")
        // 600 x 200 stored wide, green on its left half.
        val stored = Bitmap.createBitmap(600, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        Canvas(stored).drawRect(0f, 0f, 300f, 200f, Paint().apply { color = Color.GREEN })
        photo.outputStream().use { stored.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        // Only the EXIF orientation tag is written; the pixels stay wide.
        ExifInterface(photo.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        onChannelPage(mapOf("ownerId" to "own", "name" to "News")) { activity ->
            val setPhoto = cropDialog(activity, photo)().first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Set photo" }
            // Clicks the clickable ancestor of the "Set photo" text, as with the header above.
            generateSequence(setPhoto) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            ShadowLooper.idleMainLooper()
            // The address saved in the channel document is used as a local file path here, which
            // the decode below relies on.
            val url = FirebaseFirestore.getInstance().document("channels/ch").get().result.getString("avatarUrl")!!
            val set = File(Uri.parse(url).path!!).inputStream().use { BitmapFactory.decodeStream(it) }
            // The channel's photo: green at its top right, blue at its bottom left (on its side it would be the other way round).
            fun colour(x: Int, y: Int) = set.getPixel(x, y).let { if (Color.green(it) > Color.blue(it)) "green" else "blue" }
            // Sampled 1/8 in from opposite corners: green at the top right and blue at the bottom
            // left, as an upright turn gives.
            assertEquals(listOf("green", "blue"), listOf(colour(set.width * 7 / 8, set.height / 8), colour(set.width / 8, set.height * 7 / 8)))
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theCropDialogsSliderZoomsThePhoto() {
        // A blue photo with a green middle third.
        val photo = File(app.cacheDir, "middle.png")
        // 90 x 90 blue with green from 30 to 60, the middle third on each axis.
        val picked = Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        Canvas(picked).drawRect(30f, 30f, 60f, 60f, Paint().apply { color = Color.GREEN })
        photo.outputStream().use { picked.compress(Bitmap.CompressFormat.PNG, 100, it) }
        onChannelPage(mapOf("ownerId" to "own", "name" to "News")) { activity ->
            val dialog = cropDialog(activity, photo)
            // A drag along the zoom slider, from its left end to its right end, zooms in all the way.
            val slider = dialog().first { SemanticsActions.SetProgress in it.config }.boundsInRoot
            // Depth-first search for the first Compose root view inside the dialog's window, since
            // the touch events must go to that view.
            fun root(view: View): View? = view as? ViewRootForTest as View? ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
            val view = root(ShadowDialog.getLatestDialog().window!!.decorView)!!
            // One down time shared by every event of the gesture.
            val down = android.os.SystemClock.uptimeMillis()
            // Eleven positions from 5% to 100% of the slider's width: 0.05, 0.15, ..., 0.95, then
            // 1.05 capped at 1.
            val points = (0..10).map { slider.left + slider.width * minOf(1f, 0.05f + it * 0.1f) }
            (points + points.last()).forEachIndexed { i, x ->
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; points.size -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + 20L * i, action, x, slider.center.y, 0))
                // The looper is advanced by the same 20 ms each step, so Compose handles every
                // event before the next one.
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            }
            val setPhoto = dialog().first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "Set photo" }
            generateSequence(setPhoto) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
            ShadowLooper.idleMainLooper()
            val url = FirebaseFirestore.getInstance().document("channels/ch").get().result.getString("avatarUrl")!!
            val set = File(Uri.parse(url).path!!).inputStream().use { BitmapFactory.decodeStream(it) }
            // The channel's photo is the green middle alone: green a quarter in from either side.
            fun colour(x: Int, y: Int) = set.getPixel(x, y).let { if (Color.green(it) > Color.blue(it)) "green" else "blue" }
            // Both points a quarter in from the sides are green, so the zoomed crop holds only the
            // middle third.
            assertEquals(listOf("green", "green"), listOf(colour(set.width / 4, set.height / 2), colour(set.width * 3 / 4, set.height / 2)))
        }
    }

    /**
     * Up to 300 rounds of 10 ms looper time and a 5 ms sleep while no toast has shown; later
     * rounds do nothing.
     */
    private fun awaitToast() = repeat(300) { if (ShadowToast.getLatestToast() == null) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(5) } }

    @Test
    fun aFailedFileDownloadIsToldInALongToast() {
        // The address is refused before any request goes out; the failure's own text is shown, long.
        ChannelFileUtils.startDownload(app, "ftp://files/report.pdf", "report.pdf")
        awaitToast()
        // A failed download is told in a long toast.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast()?.duration)
        // The toast's text is the failure's own message, which names the refused scheme.
        assertEquals(true, ShadowToast.getTextOfLatestToast()?.contains("ftp"))
    }

    @Test
    fun aDownloadAnsweredWithNoBytesIsAFailureNotAFile() {
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            // A length of -1 makes HttpServer send the headers with no body, so the download gets
            // 200 with zero bytes.
            createContext("/report.pdf") { it.sendResponseHeaders(200, -1); it.close() }
            start()
        }
        val url = "http://127.0.0.1:${server.address.port}/report.pdf"
        try {
            ChannelFileUtils.startDownload(app, url, "report.pdf")
            awaitToast()
            // The file server answered, but with nothing: no copy is kept for saving or opening, and the failure is told.
            assertFalse(cachedFileFor(app, "report.pdf", url).exists())
            assertEquals("Download failed.", ShadowToast.getTextOfLatestToast())
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun openFileLocationSavesAPhotoToPicturesAndOpensThatFolder() {
        // A valid 4 x 4 PNG, so what is saved is a decodable photo.
        val png = ByteArrayOutputStream().also { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/p.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { out -> out.write(png) } }
            start()
        }
        try {
            // The file is saved under the given name, not the one in the address.
            ChannelFileUtils.startDownload2(app, "http://127.0.0.1:${server.address.port}/p.png", "beach.png")
            var opened: Intent? = null
            // Polls up to 300 rounds for the activity the download starts; the first one found
            // stops the polling.
            repeat(300) { if (opened == null) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); Thread.sleep(5); opened = shadowOf(app).nextStartedActivity } }
            assertEquals(Intent.ACTION_VIEW, opened?.action)
            // The opened Uri is a documents-provider Uri whose document id names a folder under
            // Pictures on primary storage.
            assertEquals("primary:Pictures/Fernwick", android.provider.DocumentsContract.getDocumentId(opened!!.data))
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun emojiOnlyTextBecomesUpToEightStickers() {
        // The heart below carries the U+FE0F variation selector, and still maps to the "heart"
        // sticker.
        val fire = "\uD83D\uDD25"
        val heart = "\u2764\uFE0F"
        // Spaces and newlines around and between the emoji are ignored, and the stickers keep the
        // text's order.
        assertEquals(listOf("heart", "fire", "fire"), EmojiCatalog.findStickersForText(app, " $heart$fire \n$fire")?.map { it.id })
        // Eight emoji are the most that still become stickers.
        assertEquals(8, EmojiCatalog.findStickersForText(app, fire.repeat(8))?.size)
        // Nine give null, so the text stays text rather than being cut to eight stickers.
        assertNull(EmojiCatalog.findStickersForText(app, fire.repeat(9)))
        // Any non-emoji character, here a word, makes the whole text give null.
        assertNull(EmojiCatalog.findStickersForText(app, "$fire hi"))
        // Blank text gives null rather than an empty list.
        assertNull(EmojiCatalog.findStickersForText(app, "  "))
    }

    @Test
    fun stickerIdsResolveOnlyInTheAppsPack() {
        // With no pack given, the id is looked up in the app's own stickers.
        assertEquals("Fire", EmojiCatalog.findStickerById(app, "fire", null)?.name)
        assertEquals("Fire", EmojiCatalog.findStickerById(app, "fire", "quatetix_animated_emoji")?.name)
        // An id under any other pack name resolves to nothing, even when the app's pack has that
        // id.
        assertNull(EmojiCatalog.findStickerById(app, "fire", "other_pack"))
        // A blank id resolves to nothing.
        assertNull(EmojiCatalog.findStickerById(app, " ", null))
    }

    @Test
    fun cancellingAnUploadDropsAQueuedOneOrStopsTheRunningOne() {
        // Every message is marked as still uploading.
        fun message(id: String) = ChatMessage(id, "me", "peer", "", fileUploading = true, replyToMessageId = null,
            replyToSenderUid = null, replyToText = "", replyToImageUrl = null, createdAt = 0L, seenByAdmin = false)
        val queue = ActionQueue()
        val pending = j3.PendingMap()
        val messages = x2.MutableStateJoin<Any?>(listOf(message("a"), message("b")))
        val active = x2.MutableStateJoin<Any?>(null)
        val job = x2.MutableStateJoin<Any?>(kotlinx.coroutines.Job())
        val started = mutableListOf<String>()
        // Each id is recorded in pending and queued. Its queued block records that it started and
        // makes it the active upload.
        listOf("a", "b").forEach { id -> pending[id] = id; queue.enqueue(id, true) { started += id; active.value = id } }
        // The same messages state is passed twice. kind picks how the cancel runs, and the two
        // calls below show the values 0 and 2.
        fun cancel(id: String, kind: Int) = ActionRunner3(message(id), queue, pending, app, "thread", active,
            messages, messages, job, kind).invoke()

        // Cancelling queued "b" removes its message and its pending entry.
        cancel("b", 0)
        assertEquals(listOf("a"), (messages.value as List<ChatMessage>).map { it.id })
        assertFalse(pending.containsKey("b"))
        // The Job is read before cancelling, since the cancel is asserted to clear the states that
        // point at the running upload.
        val running = job.value as kotlinx.coroutines.Job
        // Cancelling the running "a" cancels its Job, clears the active id and empties both the
        // message list and pending.
        cancel("a", 2)
        assertTrue(running.isCancelled)
        assertNull(active.value)
        assertTrue((messages.value as List<*>).isEmpty() && pending.isEmpty())
        // Only "a" ever started, so "b" was dropped before its turn in the queue.
        assertEquals(listOf("a"), started)
    }

    @Test
    fun aFailedUploadIsToldAndDroppedOnlyWhileItIsTheCurrentOne() {
        fun message(id: String) = ChatMessage(id, "me", "peer", "", fileUploading = true, replyToMessageId = null,
            replyToSenderUid = null, replyToText = "", replyToImageUrl = null, createdAt = 0L, seenByAdmin = false)
        // A document reference only; nothing is written to it before the error handler gets it.
        val upload = FirebaseFirestore.getInstance().collection("threads/t/messages").document("up")
        val queue = ActionQueue()
        // "up" is pending, while the current upload is another one.
        val pending = j3.PendingMap().apply { this["up"] = "up" }
        val current = x2.MutableStateJoin<Any?>("other")
        val handle = x2.MutableStateJoin<Any?>("handle")
        val uploading = x2.MutableStateJoin(true)
        val messages = x2.MutableStateJoin<Any?>(listOf(message("a"), message("up")))
        var drained = 0
        // Two queued entries count how many times the error handler moves the queue on.
        queue.enqueue("next", true) { drained++ }
        queue.enqueue("after", true) { drained++ }
        // The handler posts through a main-looper Handler, so each call needs the looper idled
        // before its effects can be checked.
        val onError = ErrorPoster(android.os.Handler(android.os.Looper.getMainLooper()), upload, pending, app, queue,
            current, handle, x2.MutableStateJoin<Any?>(null), uploading, messages, messages, 1)

        // While "up" is not the current upload, the handle is kept. The queue still moves on by
        // one entry.
        onError(IllegalStateException("Server refused"))
        ShadowLooper.idleMainLooper()
        assertEquals("handle", handle.value)
        assertEquals(1, drained)
        // Once "up" is the current upload, the same failure is handled in full.
        current.value = "up"
        onError(IllegalStateException("Server refused"))
        ShadowLooper.idleMainLooper()
        // Current and handle are cleared, and the uploading flag is turned off.
        assertNull(current.value)
        assertNull(handle.value)
        assertFalse(uploading.value)
        // "up" leaves pending and the message list, while "a" stays.
        assertFalse(pending.containsKey("up"))
        assertEquals(listOf("a"), (messages.value as List<ChatMessage>).map { it.id })
        // The failure's own message is shown as the toast.
        assertEquals("Server refused", ShadowToast.getTextOfLatestToast())
        // The second queued entry now runs, so each handled failure moves the queue on by exactly
        // one.
        assertEquals(2, drained)
    }

    @Test
    fun pickingADepositPurposeFillsTheAmountItsRuleFixes() {
        val purposeId = x2.MutableStateJoin<Any?>(null)
        val risk = x2.MutableStateJoin<Any?>("high")
        // The states start filled, so the assertions show which ones the selection overwrites.
        val amount = x2.MutableStateJoin<Any?>("1234")
        val message = x2.MutableStateJoin<Any?>("Enter deposit amount.")
        val onPurposeSelected = ImageSelectionReset(purposeId, risk, amount, message, 3)

        // Picks the one payment input whose id is "10x_program". single() throws if that id is
        // absent or duplicated.
        onPurposeSelected(PaymentUtils.paymentInputs.single { it.id == "10x_program" })
        // The purpose id is stored, risk is reset to "", the amount becomes that purpose's "800",
        // and the prompt message is cleared.
        assertEquals(listOf("10x_program", "", "800", null), listOf(purposeId.value, risk.value, amount.value, message.value))
        // A purpose whose amount is empty sets the amount back to "".
        onPurposeSelected(PaymentInput("other", "Other", ""))
        assertEquals("", amount.value)
    }

    @Test
    fun aClosedCameraIsLetGoAndItsPreviewDetached() {
        val camera = CameraViewState()
        val preview = androidx.camera.view.PreviewView(app)
        // The preview is given a parent so the dispose can be seen detaching it.
        android.widget.FrameLayout(app).addView(preview)
        // Torch, zoom and zoom ratios are set to non-default values first, so the dispose visibly
        // resets them.
        camera.setTorchAvailable(true)
        camera.zoomRatio.h(2f)
        camera.zoomRatios[1] = 2f
        // The generation before the dispose, compared after it.
        val generation = camera.bindGeneration

        DisposeTask(0, camera, preview).dispose()
        // The preview has been removed from its parent.
        assertNull(preview.parent)
        // A bind still running for the closed screen gives up; a recording's end saves nothing.
        assertNotEquals(generation, camera.bindGeneration)
        assertTrue(camera.stopRequested)
        // The camera is no longer ready, zoom is back to 1 and the list of zoom ratios is empty.
        assertEquals(listOf(false, 1f, true), listOf(camera.isReady(), camera.zoomRatio.g(), camera.zoomRatios.isEmpty()))
    }

    @Test
    fun aCameraThatFailsToStartIsToldUnlessANewerBindTookOver() {
        val camera = CameraViewState()
        // A future that has already failed with "No camera", and which also implements j0.b_2.
        val noCamera = object : j0.b_2, com.google.common.util.concurrent.ListenableFuture<Any?> by
            com.google.common.util.concurrent.Futures.immediateFailedFuture(IllegalStateException("No camera")) {}
        // A started activity supplies the lifecycle owner the bind task needs.
        val owner = Robolectric.buildActivity(androidx.activity.ComponentActivity::class.java).setup().get()
        fun bind(session: Int) = CameraBindingTask(camera, session, x2.k0_2(), noCamera, true, owner,
            androidx.camera.view.PreviewView(app)).run()

        // The current generation is 2; only a bind from session 2 counts as current.
        camera.bindGeneration = 2
        camera.errorMessage.value = "earlier"
        // The failed bind from older session 1 leaves the earlier error text untouched.
        bind(1)
        assertEquals("earlier", camera.errorMessage.value)
        // The failed bind from current session 2 reports its failure, ending with the exception's
        // message.
        bind(2)
        assertTrue(camera.errorMessage.value!!.endsWith("No camera"))
        // No camera is kept, and the use cases are not marked as bound.
        assertNull(camera.camera.value)
        assertFalse(camera.allUseCasesBound.value)
    }

    @Test
    fun aVideoCutAtNeitherEndIsSentAsItIsAndNoSecondTrimStartsWhileOneRuns() {
        val sent = mutableListOf<List<Any?>>()
        val trimming = androidx.compose.runtime.mutableStateOf(false)
        val transformer = androidx.compose.runtime.mutableStateOf<Any?>(null)
        // Start and end both at 0 mean no cut at either end.
        val (start, end, position) = listOf(0L, 0L, 0L).map { androidx.compose.runtime.mutableLongStateOf(it) }
        fun flag() = androidx.compose.runtime.mutableStateOf(false)
        val send = VideoTrimAction(androidx.compose.animation.core.Animatable(1f),
            object : androidx.compose.ui.focus.FocusManager {
                override fun clearFocus(force: Boolean) {}
                override fun moveFocus(focusDirection: androidx.compose.ui.focus.FocusDirection) = false
            }, true, uri, app, flag(), flag(), flag(), flag(), start, end, position,
            { u, caption, ratio -> sent.add(listOf(u, caption, ratio)) }, { sent.add(listOf(it)) },
            androidx.compose.runtime.mutableStateOf<Any?>("look"), androidx.compose.runtime.mutableFloatStateOf(0.5f),
            trimming, transformer)

        // With no cut, the picked Uri is passed on unchanged, with caption "look" and ratio 0.5.
        send()
        assertEquals(listOf(listOf(uri, "look", 0.5f)), sent)
        // Start after end, with trimming already marked as running.
        start.longValue = 8000L
        end.longValue = 2000L
        trimming.value = true
        // This second send records nothing and starts no transformer, since a trim is marked as
        // running.
        send()
        assertEquals(1, sent.size)
        assertNull(transformer.value)
    }

    @Test
    fun aChannelMediaSendPostsThePhotoAndResetsTheComposerAtOnceWhenNothingIsBusy() {
        val vm = ChannelViewModel().apply { currentChannelId.value = "ch" }
        // Builds an x2.l1_2 holding the value and uses it as an x2.c1_2 of the same type.
        fun <T> x2state(value: T) = x2.l1_2(value) as x2.c1_2<T>
        fun flag(value: Boolean) = androidx.compose.runtime.mutableStateOf(value)
        // Nine selection flags, all starting false, handed to the action in order.
        val selection = List(9) { flag(false) }
        val fraction = androidx.compose.runtime.mutableStateOf(0.4f)
        val index = androidx.compose.runtime.mutableIntStateOf(3)
        val reply = Post(id = "p0", text = "asked", views = 0L, createdAt = 1L, authorRole = "admin")
        // A reply is pending, so the post should carry its id.
        val pending = androidx.compose.runtime.mutableStateOf<Post?>(reply)
        val caption = x2state("hello")
        val ready = x2state<Boolean?>(false)
        val sending = x2state(false)
        // The first argument false selects the non-direct path described below.
        MediaSendAction(false, vm, app, kotlinx.coroutines.MainScope(), x2state(false), selection[0], selection[1],
            fraction, selection[2], selection[3], selection[4], selection[5], selection[6], selection[7], index, selection[8],
            flag(true), flag(true), pending, sending, x2state<String?>("u"), caption, x2state<Any?>("r"),
            x2state<LinkPreview?>(null), ready).invoke(uri, "look", 0.75f)

        // The post appears in the view model's list straight away, and single() checks that
        // exactly one was added.
        val post = vm.postsState.value.single()
        assertEquals(listOf(uri, "look", "p0", 0.75f), listOf(post.localImageUri, post.text, post.replyToPostId, post.imageAspectRatio))
        // The pending reply is cleared once it is used.
        assertNull(pending.value)
        // Not a direct send: the composer is reset now, no deferred reset is raised; the selection reset opens the first state.
        assertEquals(listOf<Any?>("", true, false), listOf(caption.value, ready.value, sending.value))
        // After the reset, the first selection flag is on, the fraction is 0 and the index is -1.
        assertEquals(listOf<Any?>(true, 0f, -1), listOf(selection[0].value, fraction.value, index.intValue))
    }

    @Test
    fun aPlacedStickerStaysInsideTheCanvasAndAResizeReCentresIt() {
        // The list starts empty, so the placed sticker is its only item.
        val stickers = androidx.compose.runtime.mutableStateListOf<Any>()
        val slider = androidx.compose.runtime.mutableFloatStateOf(0.5f)
        // The touch state holds the tap position as fractions of the canvas, 0.99 across and half
        // way down.
        val touch = androidx.compose.runtime.mutableStateOf<Any?>(r3.b_2(androidx.compose.ui.geometry.Offset(0.99f, 0.5f).packedValue))
        val selected = androidx.compose.runtime.mutableIntStateOf(-1)
        // Touched at the right edge: size 0.215 keeps its centre at 1 - 0.1075.
        StickerPlacer(stickers, slider, touch, selected).invoke(EmojiCatalog.builtInStickers.first())
        val placed = stickers.single() as DoodleSticker
        // The vertical position is kept as tapped, and the new sticker becomes selected at index
        // 0.
        assertEquals(listOf("heart", 0.5f, 0), listOf(placed.stickerId, placed.position.y, selected.intValue))
        assertEquals(0.8925f, placed.position.x, 1e-4f)
        // A drag on a 400 x 200 canvas grows it up to its cap, and the centre moves in so that it stays inside.
        val canvas = androidx.compose.runtime.mutableStateOf<Any?>(androidx.compose.ui.unit.IntSize(400, 200))
        // The sticker is put back small and at the right edge, so the drag below must both grow it
        // and move it.
        stickers[0] = placed.copy(sizeFraction = 0.1f, position = androidx.compose.ui.geometry.Offset(0.99f, 0.5f))
        // Built with the selected index, the canvas size and the slider, invoke takes a drag
        // offset in canvas pixels.
        StickerPlacer(stickers, selected, canvas, slider).invoke(androidx.compose.ui.geometry.Offset(100f, 100f))
        val resized = stickers.single() as DoodleSticker
        // The drag would take the size past 0.5, so it is held at 0.5.
        assertEquals(0.5f, resized.sizeFraction, 1e-4f)
        // On a 400 x 200 canvas a size of 0.5 is half the width at 200 / 400 of the height: 0.125.
        // The centre moves in to 1 - 0.125 = 0.875.
        assertEquals(1f - 0.5f * 200 / 400 / 2, resized.position.x, 1e-4f)
        // The slider sits at its top end when the size is at its cap.
        assertEquals(1f, slider.floatValue, 1e-4f)
    }

    @Test
    fun aPlacedStickerIsResizedFromItsPlacedSize() {
        val stickers = androidx.compose.runtime.mutableStateListOf<Any>()
        val slider = androidx.compose.runtime.mutableFloatStateOf(0.5f)
        // Tapped at the centre, so no edge limits the sticker.
        val touch = androidx.compose.runtime.mutableStateOf<Any?>(r3.b_2(androidx.compose.ui.geometry.Offset(0.5f, 0.5f).packedValue))
        val selected = androidx.compose.runtime.mutableIntStateOf(-1)
        StickerPlacer(stickers, slider, touch, selected).invoke(EmojiCatalog.builtInStickers.first())
        // A small drag on a 400 x 400 canvas grows the placed 0.215 by 0.01, and the slider follows it.
        val canvas = androidx.compose.runtime.mutableStateOf<Any?>(androidx.compose.ui.unit.IntSize(400, 400))
        // A 4-pixel drag on a 400 x 400 canvas is 4 / 400 = 0.01.
        StickerPlacer(stickers, selected, canvas, slider).invoke(androidx.compose.ui.geometry.Offset(4f, 4f))
        // The growth is added to the placed size 0.215, not to a default size.
        assertEquals(0.225f, (stickers.single() as DoodleSticker).sizeFraction, 1e-4f)
        // These numbers agree with slider = (size - 0.18) / 0.07. The slider's 0.5 gave the placed
        // 0.215, and 0.225 gives 0.045 / 0.07, about 0.643.
        assertEquals(0.045f / 0.07f, slider.floatValue, 1e-4f)
    }
}
