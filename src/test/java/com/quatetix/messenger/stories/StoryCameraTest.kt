package com.quatetix.messenger.stories

import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.graphics.SurfaceTexture
import android.util.Range
import android.view.Surface
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.CameraState
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.pinch
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.MainActivity
import com.quatetix.messenger.media.FramingSession
import com.quatetix.messenger.media.JpegImage
import com.quatetix.messenger.media.SurfaceOfAPreview
import com.quatetix.messenger.media.addCamera
import com.quatetix.messenger.media.letCameraXGo
import com.sun.net.httpserver.HttpServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaCodecList
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.StreamConfigurationMapBuilder
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit

/** The story camera from home's story feed: CameraX binds the back camera (Robolectric's camera service); its flash, pinch zoom, lens switch and a photo taken and posted. */
@RunWith(RobolectricTestRunner::class)
class StoryCameraTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val db = FirebaseFirestore.getInstance()
    /** What the story media server had: each upload's method, path and type, with its size. */
    private val uploads = java.util.concurrent.CopyOnWriteArrayList<Pair<String, Int>>()

    /** The story media server on this machine (the story.media.url setting points at it): an upload is answered with the media's details. */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/channels") { exchange ->
            val size = exchange.requestBody.readBytes().size
            val type = exchange.requestHeaders.getFirst("Content-Type")?.substringBefore(';')
            uploads += "${exchange.requestMethod} ${exchange.requestURI.path} $type" to size
            val body = JSONObject(mapOf("url" to "http://127.0.0.1:${address.port}${exchange.requestURI.path}", "key" to "k-$size", "sizeBytes" to size,
                "mimeType" to type, "expiresAtMillis" to System.currentTimeMillis() + 86_400_000L)).toString().toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @Before
    fun setUp() {
        letCameraXGo(app)
        System.setProperty("story.media.url", "http://127.0.0.1:${server.address.port}")
        FirebaseAuth.getInstance().signIn(FirebaseUser("ann", "password", "Ann", "ann@example.org", null, null, false))
        db.document("users/ann").set(mapOf("displayName" to "Ann")).result
        db.document("channels/diary").set(mapOf("ownerId" to "ann", "name" to "Diary")).result
    }

    @After
    fun tearDown() {
        letCameraXGo(app)
        server.stop(0)
        System.clearProperty("story.media.url")
        FirebaseAuth.getInstance().signOut()
        db.clearPersistence()
    }

    /** A camera of this device as media's tests set it up; the back one has a flash and zooms up to 4x; each focuses on a region. */
    private fun camera(id: String, facing: Int) = addCamera(app, id, facing) {
        set(CameraCharacteristics.FLASH_INFO_AVAILABLE, facing == CameraCharacteristics.LENS_FACING_BACK)
        set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 4f)
        set(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE, Range(1f, 4f))
        set(CameraCharacteristics.CONTROL_AF_AVAILABLE_MODES, intArrayOf(CameraCharacteristics.CONTROL_AF_MODE_AUTO, CameraCharacteristics.CONTROL_AF_MODE_CONTINUOUS_PICTURE))
        set(CameraCharacteristics.CONTROL_MAX_REGIONS_AF, 1)
    }

    private fun info(facing: Int) = ProcessCameraProvider.getInstance(app).get().availableCameraInfos.single { it.lensFacing == facing }

    /** Whether CameraX holds the camera of lens [facing] open. */
    private fun open(facing: Int) = info(facing).cameraState.value?.type == CameraState.Type.OPEN

    /** A preview surface that a frame can be read from (Robolectric's SurfaceView holds none), with the callbacks the old one had. */
    private class FramedHolder(old: ShadowSurfaceView.FakeSurfaceHolder) : ShadowSurfaceView.FakeSurfaceHolder() {
        private val surface = Surface(SurfaceTexture(false))
        init { old.callbacks.forEach(::addCallback) }
        override fun getSurface() = surface
    }

    /** The device's preview: each SurfaceView on screen (the camera preview's) gets a surface, so the lens switch reads a frame to show meanwhile. */
    private fun previewSurfaces() {
        val global = Class.forName("android.view.WindowManagerGlobal")
        @Suppress("UNCHECKED_CAST")
        val roots = global.getDeclaredField("mViews").apply { isAccessible = true }.get(global.getMethod("getInstance").invoke(null)) as List<View>
        val holder = ShadowSurfaceView::class.java.getDeclaredField("fakeSurfaceHolder").apply { isAccessible = true }
        fun visit(view: View) {
            if (view is SurfaceView) shadowOf(view).let { if (it.fakeSurfaceHolder !is FramedHolder) holder.set(it, FramedHolder(it.fakeSurfaceHolder)) }
            if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
        }
        roots.toList().forEach(::visit)
    }

    private fun advanceUntil(condition: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 15_000L
        var round = 0
        while (round++ < 40 || System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            compose.mainClock.advanceTimeBy(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            compose.waitForIdle()
            previewSurfaces()
            if (condition()) return true
        }
        return false
    }

    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun icon(description: String) = compose.onAllNodesWithContentDescription(description).fetchSemanticsNodes().isNotEmpty()

    private val shutter = SemanticsMatcher("the shutter") { it.config.getOrNull(SemanticsActions.OnClick)?.label == "Take story" }

    private fun shutterReady() = compose.onAllNodes(shutter).fetchSemanticsNodes().let { it.size == 1 && SemanticsProperties.Disabled !in it.single().config }

    private fun tap(description: String) = compose.onNodeWithContentDescription(description).performSemanticsAction(SemanticsActions.OnClick)

    /** From MainActivity (camera granted; a back camera "0" and a front one "1"), the feed's Story camera opened; [then] runs with the camera's dialog showing. */
    private fun openStoryCamera(then: () -> Unit) {
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        camera("0", CameraCharacteristics.LENS_FACING_BACK)
        camera("1", CameraCharacteristics.LENS_FACING_FRONT)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.mainClock.autoAdvance = false
            assertTrue(advanceUntil { shown("Story camera") })
            compose.onNodeWithText("Story camera").performSemanticsAction(SemanticsActions.OnClick)
            then()
        }
    }

    @Test
    fun theStoryCameraBindsTheBackCameraItsFlashTurnsAPinchZoomsAndItsLensSwitches() {
        openStoryCamera {
            assertTrue(advanceUntil { shutterReady() && open(CameraSelector.LENS_FACING_BACK) && icon("Flash off") })
            assertTrue(!open(CameraSelector.LENS_FACING_FRONT))
            // The flash turns off -> auto -> on, its label shown each time.
            tap("Flash off")
            assertTrue(advanceUntil { icon("Flash auto") && shown("Auto flash") })
            tap("Flash auto")
            assertTrue(advanceUntil { icon("Flash on") && shown("Flash on") })
            // A pinch zooms the back camera in.
            compose.onNode(isDialog()).performTouchInput {
                pinch(center - Offset(20f, 0f), center - Offset(120f, 0f), center + Offset(20f, 0f), center + Offset(120f, 0f))
            }
            assertTrue(advanceUntil { (info(CameraSelector.LENS_FACING_BACK).zoomState.value?.zoomRatio ?: 1f) > 1.5f })
            // The lens switch binds the front camera (which has no flash) and lets the back one go; past its 4 s wait
            // for the new lens's frame, no failure is told.
            tap("Switch camera")
            assertTrue(advanceUntil { open(CameraSelector.LENS_FACING_FRONT) && !open(CameraSelector.LENS_FACING_BACK) && shutterReady() })
            repeat(50) { advanceUntil { true } }
            assertTrue(shutterReady() && !icon("Flash on") && !shown("Camera couldn't switch. Reopen the camera or choose from your gallery."))
            compose.onNodeWithContentDescription("Close camera").performSemanticsAction(SemanticsActions.OnClick)
            assertTrue(advanceUntil { !icon("Close camera") })
        }
    }

    /** A tap on the preview focuses there; the shutter takes a photo (a device whose camera gives frames), which goes to the post sheet of Ann's one channel, whose Post story posts it. */
    @Test
    @Config(shadows = [SurfaceOfAPreview::class, FramingSession::class, JpegImage::class])
    fun theStoryCameraFocusesWhereTappedAndAPhotoItTakesGoesToThePostSheetAndIsPosted() {
        openStoryCamera {
            assertTrue(advanceUntil { shutterReady() && open(CameraSelector.LENS_FACING_BACK) })
            // Once the camera has settled (CameraX's video output retries its setup, each time renewing the session), a tap
            // on the middle of the preview asks the camera to focus on a region there (the sensor's middle).
            repeat(50) { advanceUntil { true } }
            FramingSession.asked.clear()
            compose.onNode(isDialog()).performTouchInput { click(center) }
            assertTrue(advanceUntil {
                FramingSession.asked.any {
                    it.get(CaptureRequest.CONTROL_AF_TRIGGER) == CaptureRequest.CONTROL_AF_TRIGGER_START &&
                        it.get(CaptureRequest.CONTROL_AF_REGIONS)?.singleOrNull()?.rect?.contains(640, 360) == true
                }
            })
            compose.onNode(shutter).performSemanticsAction(SemanticsActions.OnClick)
            // The camera closes and the JPEG it saved waits in the post sheet.
            assertTrue(advanceUntil { shown("Photo 1") && shown("Post story") })
            assertTrue(!icon("Close camera"))
            val photo = File(app.cacheDir, "camera").listFiles()!!.single()
            val size = photo.length()
            assertEquals(listOf(0xFF, 0xD8), photo.readBytes().take(2).map { it.toInt() and 0xFF })
            compose.onNodeWithText("Post story").performSemanticsAction(SemanticsActions.OnClick)
            assertTrue(advanceUntil { ShadowToast.getTextOfLatestToast() == "Story posted" })
            val story = db.collection("channels/diary/stories").get().result.documents.single()
            assertEquals(listOf("published", "image/jpeg", size), listOf(story.getString("status"), story.getString("mimeType"), story.getLong("sizeBytes")))
            assertEquals(listOf("PUT /channels/diary/stories/${story.id}/media image/jpeg" to size.toInt()), uploads.toList())
        }
    }
}
