package com.quatetix.messenger.stories

import android.app.Application
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.chat.CameraViewState
import app.holder.ActionHolder
import app.story.CameraEffectLambda
import app.story.FlagCounter
import app.story.createCaptureFile
import app.story.handleCapturedFile
import app.story.resetCameraSession
import java.io.File
import kotlinx.coroutines.Job
import androidx.camera.view.PreviewView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The story camera's session rules: a capture reaches the caller only for the current session (a reset makes
 * earlier captures stale, and their files are deleted), and a reset drops the capture being saved.
 */
@RunWith(RobolectricTestRunner::class)
class StoryCameraRulesTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()

    @Suppress("UNCHECKED_CAST")
    private fun <T> state(value: T): x2.c1_2<T> = x2.l1_2(value) as x2.c1_2<T>

    private val session = FlagCounter().apply { flag = true }
    private val camera = CameraViewState()
    private val closing = state(false)
    private val resumed = state(true)
    private val saving = state(false)
    private val pending = state<File?>(null)
    private val zoomRequestId = x2.i1_2(0)
    private val recordingSeconds = state<Int?>(null)
    private val captured = ArrayList<Uri>()
    private val onCaptured = state<Any?>({ uri: Uri -> captured.add(uri); Unit })
    // The release of the capture's press actions runs the action it is handed.
    private val effects = ActionHolder(null, null, {}, { action: Any? -> (action as () -> Any?).invoke() }, null)

    private fun capture(generation: Int): Pair<File, Uri> {
        val file = createCaptureFile(app, "jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val uri = Uri.fromFile(file)
        handleCapturedFile(session, effects, closing, resumed, saving, pending, onCaptured, uri, file, generation)
        return file to uri
    }

    private fun reset() = resetCameraSession(
        session, camera, state<Job?>(null), recordingSeconds, state(false), state(false), state<Any?>(null), state(false),
        state(false), state(false), zoomRequestId, state<Any?>(null), pending, saving, state(false),
    )

    @Test
    fun aCaptureReachesTheCallerOnlyForTheCurrentSession() {
        val (file, uri) = capture(session.count)
        assertEquals(listOf(uri), captured)
        assertTrue(file.isFile)
        assertEquals(File(app.cacheDir, "camera"), file.parentFile)
        assertFalse(saving.value)
        assertNull(pending.value)

        val before = session.count
        reset()
        val (stale, _) = capture(before)
        assertEquals(1, captured.size)
        assertFalse(stale.exists())
    }

    @Test
    fun aResetDropsTheCaptureBeingSaved() {
        val file = createCaptureFile(app, "mp4").apply { writeBytes(byteArrayOf(1)) }
        pending.value = file
        saving.value = true
        recordingSeconds.value = null
        reset()
        assertFalse(file.exists())
        assertNull(pending.value)
        assertFalse(saving.value)
        assertEquals(1, zoomRequestId.g())
        assertTrue(camera.recordingCancelled)
        // A second capture while one is saving is dropped too.
        saving.value = true
        val (second, _) = capture(session.count)
        assertFalse(second.exists())
        assertTrue(captured.isEmpty())
    }

    private val owner = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this)
    }

    @Test
    fun theCameraIsLetGoWhenTheScreenNoLongerWantsItAndAStaleBindGivesUp() {
        camera.lastErrorCode = 1
        camera.lifecycleOwner = owner
        camera.focusLockHolder.value = true
        camera.setTorchAvailable(true)
        val release = CameraEffectLambda(true, false, camera, owner, PreviewView(app), app, { it.run() })
        val disposable = release.invoke(x2.k0_2()) as x2.j0_2
        assertNull(camera.lastErrorCode)
        assertNull(camera.lifecycleOwner)
        assertFalse(camera.focusLockHolder.value)
        assertFalse(camera.isReady())
        // Leaving the effect moves the bind generation on once, so a bind still running gives up.
        val generation = camera.bindGeneration
        disposable.dispose()
        disposable.dispose()
        assertEquals(generation + 1, camera.bindGeneration)

        // A bind that fails (no camera here) shows its error, unless a newer run took over; CameraX starts on its own
        // threads (after an earlier test's start, not at once).
        CameraEffectLambda(true, true, camera, owner, PreviewView(app), app, { it.run() }).invoke(x2.k0_2())
        val deadline = System.currentTimeMillis() + 5_000L
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        while (camera.errorMessage.value == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
        }
        assertNotNull(camera.errorMessage.value)
    }
}
