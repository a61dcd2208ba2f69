package com.quatetix.messenger.media

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.media.CallStateHolder
import app.signin.ChannelUiState
import app.signin.signOutOfApp
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.runDroppedComposeDispatch
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Files and stickers in a one-to-one thread through MainActivity: Ann opens Bob's thread from his push, taps
 * Attach and picks a file; it shows at once while it uploads to /chat/upload (a server on this machine,
 * by the setting media.upload.url), then is written as Bob's message with its address. A sticker picked
 * from the thread's sticker picker goes out as a sticker message.
 */
@RunWith(RobolectricTestRunner::class)
class ChatAttachTest {
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    internal val firestore = FirebaseFirestore.getInstance()
    internal val uploads = mutableListOf<Pair<String?, Int>>()
    private val purposes = java.util.concurrent.CopyOnWriteArrayList<String?>()
    /** The first six bytes of each upload (a GIF's "GIF89a"). */
    private val heads = java.util.concurrent.CopyOnWriteArrayList<String>()
    private var answer = 200
    internal val release = CountDownLatch(1)
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/chat/upload") { exchange ->
            val bytes = exchange.requestBody.readBytes()
            val name = exchange.requestHeaders.getFirst("X-File-Name")
            synchronized(uploads) { uploads += name to bytes.size }
            purposes += exchange.requestHeaders.getFirst("X-Media-Purpose")
            heads += String(bytes.copyOf(minOf(6, bytes.size)), Charsets.US_ASCII)
            release.await(60, TimeUnit.SECONDS)
            val body = if (answer == 200) """{"url":"http://127.0.0.1:${address.port}/f/$name","fileName":"$name","key":"k1","size":${bytes.size}}""" else ""
            exchange.sendResponseHeaders(answer, if (body.isEmpty()) -1 else body.length.toLong())
            if (body.isNotEmpty()) exchange.responseBody.use { it.write(body.toByteArray()) }
            exchange.close()
        }
        // The thread's stored photos.
        createContext("/f/") { exchange ->
            val body = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            exchange.close()
        }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }

    @Before
    fun annAndBob() {
        runDroppedComposeDispatch()
        letCameraXGo(app)
        forgetFileProviderRoots()
        firestore.clearPersistence()
        System.setProperty("media.upload.url", "http://127.0.0.1:${server.address.port}")
        Robolectric.setupContentProvider(PickedFiles::class.java, "chat.files")
        FirebaseAuth.getInstance().signIn(FirebaseUser("ann", "password", "Ann", "ann@example.org", null, null, false))
        done(firestore.collection("users").document("bob").set(mapOf("displayName" to "Bob")))
        done(firestore.document("direct_chats/ann__bob/messages/m1").set(
            mapOf("fromUid" to "bob", "toUid" to "ann", "text" to "Send me the report", "createdAt" to System.currentTimeMillis() - 60_000L, "seenByAdmin" to false),
        ))
    }

    @After
    fun stop() {
        release.countDown()
        scenario?.close()
        letCameraXGo(app)
        server.stop(0)
        System.clearProperty("media.upload.url")
        // Nor are this test's roots left to a later test in the same sandbox (DoodleFinishTest shares the native graphics one).
        forgetFileProviderRoots()
        CallStateHolder.openChatRequest.value = null
        runBlocking { signOutOfApp(ChannelUiState(), app) }
        firestore.clearPersistence()
    }

    /** FileProvider keeps each authority's roots process-wide; an earlier test's point at its own cache dir. */
    private fun forgetFileProviderRoots() =
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

    internal fun <T> done(task: Task<T>): T {
        ShadowLooper.idleMainLooper()
        return task.result
    }

    internal fun settleUntil(done: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (done()) return
            Thread.sleep(20)
        }
    }

    internal lateinit var activity: MainActivity
    private var scenario: ActivityScenario<MainActivity>? = null

    internal fun semantics(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> view.apply { measureAndLayoutForTest() }.let { generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level ->
            level.flatMap { it.children }.ifEmpty { null }
        }.flatten().toList() }
        is ViewGroup -> (0 until view.childCount).flatMap { semantics(view.getChildAt(it)) }
        else -> emptyList()
    }

    internal fun shown(text: String) = semantics(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }

    private fun clickables() = semantics(activity.window.decorView).filter { SemanticsActions.OnClick in it.config }

    internal fun click(node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        ShadowLooper.idleMainLooper()
    }

    private fun bobsThread() {
        scenario = ActivityScenario.launch<MainActivity>(
            Intent(app, MainActivity::class.java).putExtra("open_chat_thread", "bob"),
        )
        scenario!!.onActivity { activity = it }
        settleUntil { shown("Send me the report") }
    }

    /** Ann's thread with Bob, opened from his push; she taps Attach and picks report.pdf (2 KB). */
    private fun reportPickedInBobsThread() = picked(File(app.cacheDir, "report.pdf").apply { writeBytes(ByteArray(2048) { it.toByte() }) }, "report.pdf")

    /** In Bob's thread Ann taps Attach and picks [file]; waits until [shownAs] shows. */
    internal fun picked(file: File, shownAs: String) {
        bobsThread()
        pickAgain(file, shownAs)
    }

    /** In the open thread Ann taps Attach and picks [file]; waits until [shownAs] shows. */
    internal fun pickAgain(file: File, shownAs: String) {
        click(semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == "Attach" })
        val uri = Uri.parse("content://chat.files/${file.name}")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { file.inputStream() }
        scenario!!.onActivity { activity ->
            val started = shadowOf(activity).nextStartedActivityForResult
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
        }
        settleUntil { shown(shownAs) || described(shownAs) }
    }

    /**
     * Clicks the topmost node showing [text] (the preview's Send is above the thread's own); a node squeezed out of the
     * small test screen (empty bounds, at the top left) is not shown, so not tapped.
     */
    private fun clickText(text: String) = click(
        semantics(activity.window.decorView).filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true && !it.boundsInWindow.isEmpty }
            .minBy { it.boundsInWindow.top },
    )

    internal fun described(text: String) = semantics(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true }

    private fun sentFiles() = done(firestore.collection("direct_chats/ann__bob/messages").whereEqualTo("fileName", "report.pdf").get()).documents

    @Test
    fun aFileAttachedInAThreadShowsWhileItUploadsThenIsSentToThePeer() {
        reportPickedInBobsThread()
        // Shown while the upload runs, and not yet written.
        assertTrue(shown("report.pdf"))
        assertTrue(sentFiles().isEmpty())
        release.countDown()
        settleUntil { sentFiles().isNotEmpty() }
        val sent = sentFiles().single()
        assertEquals(listOf<Pair<String?, Int>>("report.pdf" to 2048), synchronized(uploads) { uploads.toList() })
        assertEquals(
            listOf("ann", "bob", "http://127.0.0.1:${server.address.port}/f/report.pdf", "application/pdf", 2048L),
            listOf(sent.getString("fromUid"), sent.getString("toUid"), sent.getString("fileUrl"), sent.getString("fileMimeType"), sent.getLong("fileSizeBytes")),
        )
        assertEquals("File: report.pdf", done(firestore.document("direct_chats/ann__bob").get()).getString("lastMessage"))
    }

    @Test
    fun aFailedUploadIsToldAndItsMessageLeavesTheThread() {
        answer = 500
        reportPickedInBobsThread()
        release.countDown()
        settleUntil { ShadowToast.getTextOfLatestToast() != null && !shown("report.pdf") }
        assertEquals("Could not upload file (HTTP 500).", ShadowToast.getTextOfLatestToast())
        assertTrue(!shown("report.pdf"))
        assertTrue(sentFiles().isEmpty())
    }

    @Test
    fun aPhotoAttachedInAThreadShowsWhileItUploadsThenIsSentAsAPhoto() {
        val shot = File(app.cacheDir, "shot.png")
        shot.outputStream().use { android.graphics.Bitmap.createBitmap(40, 20, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it) }
        // It waits in the thread's preview until Send, with no tag of its own (no "Pinned").
        picked(shot, "Draw")
        assertTrue(!shown("Pinned"))
        clickText("Send")
        settleUntil { described("Photo") }
        fun sentPhotos() = done(firestore.collection("direct_chats/ann__bob/messages").whereEqualTo("imageUrl", "http://127.0.0.1:${server.address.port}/f/shot.png").get()).documents
        // Shown while it uploads, and not yet written.
        assertTrue(described("Photo") && shown("Sending…"))
        assertTrue(sentPhotos().isEmpty())
        release.countDown()
        settleUntil { sentPhotos().isNotEmpty() && done(firestore.document("direct_chats/ann__bob").get()).getString("lastMessage") != null }
        val photo = sentPhotos().single()
        assertEquals(listOf("ann", "bob", 2.0), listOf(photo.getString("fromUid"), photo.getString("toUid"), photo.getDouble("imageAspectRatio")))
        assertEquals(listOf<String?>("chat-image"), purposes.toList())
        assertEquals("Photo", done(firestore.document("direct_chats/ann__bob").get()).getString("lastMessage"))
    }

    @Test
    fun aPhotoDrawnOnAndLabelledInThePreviewGoesOutDoodled() {
        val shot = File(app.cacheDir, "blue.png")
        shot.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        picked(shot, "Draw")
        clickText("Draw")
        settleUntil { described("Doodle canvas") }
        // A touch on the photo leaves a dot of the pen.
        val at = semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Doodle canvas") == true }.boundsInWindow.center
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0L, 10L, action, at.x, at.y, 0))
            ShadowLooper.idleMainLooper()
        }
        // Text mode: the label's field under the text toolbar (its font button names the font), then the label's Done.
        clickText("Text")
        settleUntil { shown("Regular") }
        semantics(activity.window.decorView).filter { SemanticsActions.SetText in it.config }.minBy { it.boundsInWindow.top }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("Hello"))
        ShadowLooper.idleMainLooper()
        click(semantics(activity.window.decorView).filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Done" } == true }.maxBy { it.boundsInWindow.top })
        assertTrue(!shown("Regular"))
        // The editor's Done saves the doodled photo, which the preview then sends.
        clickText("Done")
        settleUntil { !described("Doodle canvas") && shown("Draw") }
        clickText("Send")
        release.countDown()
        fun sent() = done(firestore.collection("direct_chats/ann__bob/messages").get()).documents.filter { it.getString("imageUrl")?.contains("/f/doodle_") == true }
        settleUntil { sent().isNotEmpty() }
        // Exported as a PNG, as the picked photo was one.
        assertTrue(synchronized(uploads) { uploads.single().first!!.let { it.startsWith("doodle_") && it.endsWith(".png") } })
        assertEquals(listOf("ann", "bob"), listOf(sent().single().getString("fromUid"), sent().single().getString("toUid")))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStrokeDrawnLeftToRightOnThePhotoGoesOutAlongItsPath() {
        val shot = File(app.cacheDir, "black.png")
        shot.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        picked(shot, "Draw")
        clickText("Draw")
        settleUntil { described("Doodle canvas") }
        // A finger drawn from a fifth to four fifths of the canvas's width along its middle, in the pen's first colour (white).
        val canvas = semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Doodle canvas") == true }.boundsInWindow
        val y = canvas.center.y
        val xs = (0..20).map { canvas.left + canvas.width * (0.2f + 0.03f * it) }
        xs.forEachIndexed { i, x ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; xs.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0L, 16L * i, action, x, y, 0))
            ShadowLooper.idleMainLooper()
        }
        // The canvas took the drag: the editor is still open, not swiped back out of the thread.
        assertTrue(described("Doodle canvas"))
        clickText("Done")
        settleUntil { !described("Doodle canvas") && shown("Draw") }
        clickText("Send")
        release.countDown()
        settleUntil { synchronized(uploads) { uploads.isNotEmpty() } }
        // The sent PNG is white along the stroke's path, and still black off it.
        val sent = android.graphics.BitmapFactory.decodeFile(File(app.cacheDir, "channel_files/" + synchronized(uploads) { uploads.single().first }).path)
        val row = sent.height / 2
        assertTrue((30..70).all { sent.getPixel(sent.width * it / 100, row) == Color.WHITE })
        assertEquals(Color.BLACK, sent.getPixel(sent.width / 2, sent.height / 10))
    }

    @Test
    fun aPhotoCroppedInThePreviewGoesOutCropped() {
        val shot = File(app.cacheDir, "wide.png")
        shot.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        picked(shot, "Crop")
        clickText("Crop")
        // CROP takes taps once the photo is decoded and its crop rect laid out.
        fun cropReady() = semantics(activity.window.decorView).filter { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "CROP" } == true }
            .any { node -> generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.let { SemanticsProperties.Disabled !in it.config } }
        settleUntil { cropReady() }
        clickText("CROP")
        // The cropped file replaces the photo in the preview, which sends it.
        settleUntil { !shown("CROP") && shown("Crop") }
        clickText("Send")
        release.countDown()
        fun sent() = done(firestore.collection("direct_chats/ann__bob/messages").get()).documents.filter { it.getString("imageUrl")?.contains("/f/cropped_") == true }
        settleUntil { sent().isNotEmpty() }
        assertEquals(listOf("ann", "bob"), listOf(sent().single().getString("fromUid"), sent().single().getString("toUid")))
    }

    @Test
    fun aStickerPlacedInTheDoodleEditorGoesOutAsAnAnimatedGif() {
        val shot = File(app.cacheDir, "pale.png")
        shot.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        picked(shot, "Draw")
        clickText("Draw")
        settleUntil { described("Doodle canvas") }
        val before = clickables().map { it.id }.toSet()
        clickText("Sticker")
        fun tiles() = clickables().filter { it.id !in before && it.config.getOrNull(SemanticsProperties.Text) == null }
        settleUntil { tiles().isNotEmpty() }
        // The sheet's last sticker is the asset catalog's animated one (after the built-ins).
        click(tiles().last())
        // The sheet closes and the placed sticker is the selected one, with its resize handle.
        settleUntil { shown("Resize sticker") }
        assertTrue(clickables().all { it.id in before || it.config.getOrNull(SemanticsProperties.Text) != null })
        // Done exports the photo with its animated sticker as a GIF, which the preview then sends.
        clickText("Done")
        settleUntil { !described("Doodle canvas") && shown("Draw") }
        clickText("Send")
        release.countDown()
        settleUntil { synchronized(uploads) { uploads.isNotEmpty() } }
        assertTrue(synchronized(uploads) { uploads.single().first!!.let { it.startsWith("doodle_") && it.endsWith(".gif") } })
        assertEquals(listOf("GIF89a"), heads.toList())
    }

    @Test
    fun aPhotoTappedInAThreadOpensFullScreenAndItsCloseReturnsToTheThread() {
        done(firestore.document("direct_chats/ann__bob/messages/m2").set(mapOf(
            "fromUid" to "bob", "toUid" to "ann", "text" to "", "imageUrl" to "http://127.0.0.1:${server.address.port}/f/view.jpg",
            "imageAspectRatio" to 1.0, "createdAt" to System.currentTimeMillis() - 30_000L, "seenByAdmin" to false,
        )))
        bobsThread()
        fun openPhoto() = semantics(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Open photo" }
        settleUntil { openPhoto() != null }
        click(openPhoto()!!)
        // The viewer opens over the thread on the photo's page.
        fun viewer() = org.robolectric.shadows.ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let(::semantics).orEmpty()
        fun inViewer(description: String) = viewer().any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        settleUntil { inViewer("Close photo") }
        assertTrue(inViewer("Close photo") && inViewer("Download"))
        click(viewer().first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Close photo") == true })
        settleUntil { !inViewer("Close photo") }
        assertTrue(!inViewer("Close photo") && shown("Send me the report"))
    }

    /** Whether CameraX holds the camera of lens [facing] open. */
    private fun open(facing: Int) = ProcessCameraProvider.getInstance(app).get().availableCameraInfos
        .single { it.lensFacing == facing }.cameraState.value?.type == CameraState.Type.OPEN

    private fun enabled(description: String) = semantics(activity.window.decorView).any { node ->
        node.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == description &&
            generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.let { SemanticsProperties.Disabled !in it.config }
    }

    /** The shutter (the capture screen's one button without a label) takes taps: the camera is bound and ready. */
    private fun shutterReady() = shutters().let { it.size == 1 && SemanticsProperties.Disabled !in it.single().config }

    private fun shutters() = clickables().filter { node ->
        (listOf(node) + node.children).all { it.config.getOrNull(SemanticsProperties.ContentDescription) == null && it.config.getOrNull(SemanticsProperties.Text) == null }
    }

    /** On a device with a back and a front camera, Ann (camera allowed) taps Camera in Bob's thread. */
    private fun cameraOverBobsThread() {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        addCamera(app, "0", CameraCharacteristics.LENS_FACING_BACK)
        addCamera(app, "1", CameraCharacteristics.LENS_FACING_FRONT)
        bobsThread()
        click(semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == "Camera" })
    }

    @Test
    fun theCameraBindsOverAThreadSwitchesItsLensAndItsCloseButtonReturnsToIt() {
        cameraOverBobsThread()
        // The capture screen in photo mode over the thread, on the back camera: once bound, its lens switch takes taps.
        settleUntil { shown("Tap for photo") && enabled("Switch camera") && shutterReady() && open(CameraSelector.LENS_FACING_BACK) }
        assertTrue(!shown("Send me the report") && shutterReady() && open(CameraSelector.LENS_FACING_BACK))
        // The switch binds the front camera and lets the back one go.
        click(semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == "Switch camera" })
        settleUntil { open(CameraSelector.LENS_FACING_FRONT) && !open(CameraSelector.LENS_FACING_BACK) && shutterReady() }
        assertTrue(open(CameraSelector.LENS_FACING_FRONT) && !open(CameraSelector.LENS_FACING_BACK) && shutterReady())
        click(semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == "Close camera" })
        settleUntil { shown("Send me the report") }
        assertTrue(!shown("Tap for photo"))
    }

    @Test
    @Config(shadows = [SurfaceOfAPreview::class, FramingSession::class, JpegImage::class])
    fun aPhotoTakenWithTheThreadsCameraWaitsInItsPreviewThenGoesOutAsAPhoto() {
        cameraOverBobsThread()
        settleUntil { shutterReady() }
        click(shutters().single())
        // The JPEG the camera saved waits in the thread's preview until Send, as a picked photo does.
        settleUntil { shown("Draw") }
        val photo = File(app.cacheDir, "camera").listFiles()!!.single()
        assertEquals(listOf(0xFF, 0xD8), photo.readBytes().take(2).map { it.toInt() and 0xFF })
        clickText("Send")
        release.countDown()
        fun sent() = done(firestore.collection("direct_chats/ann__bob/messages").whereEqualTo("imageUrl", "http://127.0.0.1:${server.address.port}/f/${photo.name}").get()).documents
        settleUntil { sent().isNotEmpty() }
        assertEquals(listOf<Pair<String?, Int>>(photo.name to photo.length().toInt()), synchronized(uploads) { uploads.toList() })
        assertEquals(listOf("ann", "bob"), listOf(sent().single().getString("fromUid"), sent().single().getString("toUid")))
    }

    /**
     * A picked video plays in its full-screen preview (20 s of tone, as WAV: Robolectric has no video decoder; the
     * preview plays it once, to its trim's end).
     */
    @Test
    fun aPickedVideoInTheThreadsPreviewPausesOnATapAndPlaysOnTheNext() {
        val tone = java.nio.ByteBuffer.allocate(44 + 320_000).order(java.nio.ByteOrder.LITTLE_ENDIAN).apply {
            put("RIFF".toByteArray()).putInt(36 + 320_000).put("WAVEfmt ".toByteArray()).putInt(16).putShort(1).putShort(1)
                .putInt(8_000).putInt(16_000).putShort(2).putShort(16).put("data".toByteArray()).putInt(320_000)
        }.array()
        picked(File(app.cacheDir, "tone.mp4").apply { writeBytes(tone) }, "Send video")
        fun players(view: View): List<androidx.media3.ui.PlayerView> = when (view) {
            is androidx.media3.ui.PlayerView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { players(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun playing() = players(activity.window.decorView).singleOrNull()?.player?.isPlaying == true
        fun tap() = click(semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Pause or play video" })
        settleUntil { playing() }
        assertTrue(playing())
        tap()
        settleUntil { !playing() }
        assertTrue(!playing())
        tap()
        settleUntil { playing() }
        assertTrue(playing())
    }

    @Test
    fun aStickerPickedInAThreadGoesOutAsASticker() {
        bobsThread()
        val before = clickables().map { it.id }.toSet()
        // The input bar's emoji and sticker panel toggle.
        click(semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == "\u263A" })
        // The picker's first sticker (EmojiCatalog's built-in heart): the panel's emoji above it are texts.
        val heart = clickables().first { it.id !in before && (listOf(it) + it.children).all { n -> n.config.getOrNull(SemanticsProperties.Text) == null } }
        click(heart)
        fun sent() = done(firestore.collection("direct_chats/ann__bob/messages").whereEqualTo("stickerId", "heart").get()).documents
        settleUntil { sent().isNotEmpty() && done(firestore.document("direct_chats/ann__bob").get()).getString("lastMessage") != null }
        val sticker = sent().single()
        assertEquals(listOf("ann", "bob", "\u2764\uFE0F", ""), listOf(sticker.getString("fromUid"), sticker.getString("toUid"), sticker.getString("stickerEmoji"), sticker.getString("text")))
        assertEquals("\u2764\uFE0F Sticker", done(firestore.document("direct_chats/ann__bob").get()).getString("lastMessage"))
        // Shown in the thread, and the picker closed.
        settleUntil { shown("\u2764\uFE0F") }
        assertTrue(shown("\u2764\uFE0F"))
        assertTrue(clickables().none { it.id == heart.id })
    }

    /**
     * The doodle editor's top bar: Undo and Clear All are off while nothing is drawn; Clear All takes every stroke, Undo
     * the last one, and the sent photo holds the one left.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theDoodleEditorsClearAllTakesEveryStrokeAndUndoTheLast() {
        val shot = File(app.cacheDir, "night.png")
        shot.outputStream().use { Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLACK) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        picked(shot, "Draw")
        clickText("Draw")
        settleUntil { described("Doodle canvas") }
        fun clearAll() = semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Clear All" } == true }
        fun on(node: SemanticsNode) = generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.let { SemanticsProperties.Disabled !in it.config }
        assertTrue(!enabled("Undo") && !on(clearAll()))
        // A finger drawn across the canvas at [height] (a fraction of it, clear of the bars over it), from a fifth to four
        // fifths of its width.
        fun stroke(height: Float) {
            val canvas = semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Doodle canvas") == true }.boundsInWindow
            val xs = (0..20).map { canvas.left + canvas.width * (0.2f + 0.03f * it) }
            xs.forEachIndexed { i, x ->
                val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; xs.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
                activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0L, 16L * i, action, x, canvas.top + canvas.height * height, 0))
                ShadowLooper.idleMainLooper()
            }
        }
        stroke(0.2f)
        assertTrue(enabled("Undo") && on(clearAll()))
        click(clearAll())
        assertTrue(!enabled("Undo") && !on(clearAll()))
        stroke(0.35f)
        stroke(0.5f)
        click(semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.firstOrNull() == "Undo" })
        clickText("Done")
        settleUntil { !described("Doodle canvas") && shown("Draw") }
        clickText("Send")
        release.countDown()
        settleUntil { synchronized(uploads) { uploads.isNotEmpty() } }
        // White along the middle stroke only: the cleared one and the undone one are not on it.
        val sent = android.graphics.BitmapFactory.decodeFile(File(app.cacheDir, "channel_files/" + synchronized(uploads) { uploads.single().first }).path)
        assertEquals(listOf(Color.BLACK, Color.WHITE, Color.BLACK), listOf(0.2f, 0.35f, 0.5f).map { sent.getPixel(sent.width / 2, (sent.height * it).toInt()) })
    }

    /**
     * The thread's camera in video mode: its shutter starts a recording (CameraX's, on the test encoder) and stops it; the
     * video opens the thread's full-screen preview and goes out with the caption typed under it. A photo still goes
     * to the preview as before (aPhotoTakenWithTheThreadsCameraWaitsInItsPreviewThenGoesOutAsAPhoto).
     */
    @Test
    @Config(shadows = [SurfaceOfAPreview::class, FramingSession::class, JpegImage::class, VideoEncoder::class])
    fun aVideoRecordedWithTheThreadsCameraOpensItsPreviewAndGoesOutWithItsCaption() {
        // The device's free storage (a recording asks for 50 MB).
        org.robolectric.shadows.ShadowStatFs.registerStats(app.cacheDir, 100_000, 100_000, 100_000)
        cameraOverBobsThread()
        settleUntil { shutterReady() }
        clickText("Video")
        settleUntil { shown("Tap to record video") && shutterReady() }
        click(shutters().single())
        // It records until the camera's frames have reached its file, then the shutter stops it.
        fun recorded() = File(app.cacheDir, "camera").listFiles().orEmpty().singleOrNull()?.takeIf { it.length() > 0 }
        settleUntil { shown("Tap to stop recording") && recorded() != null }
        click(shutters().single())
        settleUntil { described("Send video") }
        val video = recorded()!!
        assertTrue(video.name.endsWith(".mp4"))
        semantics(activity.window.decorView).filter { SemanticsActions.SetText in it.config }.minBy { it.boundsInWindow.top }
            .config[SemanticsActions.SetText].action!!(AnnotatedString("Our street"))
        settleUntil { shown("Our street") }
        click(semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Send video") == true })
        release.countDown()
        fun sent() = done(firestore.collection("direct_chats/ann__bob/messages").whereEqualTo("fileName", video.name).get()).documents
        settleUntil { sent().isNotEmpty() }
        assertEquals(listOf("Our street", "ann", "bob"), sent().single().let { listOf(it.getString("text"), it.getString("fromUid"), it.getString("toUid")) })
        assertEquals(listOf<Pair<String?, Int>>(video.name to video.length().toInt()), synchronized(uploads) { uploads.toList() })
    }

    /** The picker's side: the documents app that names picked files by content address, with their name, size and type. */
    class PickedFiles : ContentProvider() {
        private fun file(uri: Uri) = File(context!!.cacheDir, uri.lastPathSegment!!)
        override fun onCreate() = true
        override fun getType(uri: Uri) = with(uri.lastPathSegment!!) { if (endsWith(".png")) "image/png" else if (endsWith(".mp4")) "video/mp4" else "application/pdf" }
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            (projection ?: arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).let { columns ->
                MatrixCursor(columns).apply { addRow(columns.map { if (it == OpenableColumns.SIZE) file(uri).length() else file(uri).name }) }
            }
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        // The player reads a video by descriptor; photos stay streams (Robolectric's legacy decoder reads no descriptor).
        override fun openFile(uri: Uri, mode: String) = if (getType(uri).startsWith("video/"))
            android.os.ParcelFileDescriptor.open(file(uri), android.os.ParcelFileDescriptor.MODE_READ_ONLY) else super.openFile(uri, mode)
    }
}
