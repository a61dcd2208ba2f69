package app.chat

import android.graphics.Bitmap
import androidx.camera.video.Recording
import androidx.camera.view.PreviewView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner

/**
 * The in-chat camera's state, shared by the capture screen, the bind task (CameraBindingTask),
 * the bind effect (CameraEffectLambda), the capture action and the recording callbacks. The
 * callers name several things twice (the bound use cases, the bound lens, the camera), so those
 * names read and write one value. Values the screen draws are snapshot states.
 */
class CameraViewState {
    /** The lens asked for (CameraX lens facing: 0 front, 1 back); the switch toggles it. */
    val lensFacing = x2.i1_2(1)
    val zoomStepIndex: x2.i1_2 get() = lensFacing

    /** 1 while the camera offers the lens switch (the switch button shows then). */
    val lensState = x2.i1_2(1)

    /** The zoom step the screen shows and the highest one offered. */
    val zoomLevelIndex = x2.i1_2(1)
    val zoomMaxIndex = x2.i1_2(2)
    /** The highest zoom step under the name the lens switch's animation (app.call's animateCleanup) sets it by: 2 while switching, as the story camera's switch sets it. */
    val status: x2.i1_2 get() = zoomMaxIndex

    /** The flash mode handed to the photo use case (ImageCapture.FLASH_MODE_*, 2 = off). */
    val flashMode = x2.i1_2(2)

    /**
     * Whether the flash button leaves out auto (ActionLambda7 kind 0 then turns only on and off): while the
     * front lens (lensFacing 0) is asked for.
     */
    fun isAutoFlashDisabled(): Boolean = lensFacing.g() == 0

    /** The flash under the name a reset sets its mode by (ResetStateAction: controller.setMode(2), flash off). */
    @JvmField val controller = FlashController(flashMode)

    class FlashController(private val mode: x2.i1_2) {
        fun setMode(value: Int) = mode.h(value)
    }

    /** The flag a reset hands back to the camera screen (ResetStateAction kind 0 sets it to its own flag). */
    @JvmField val flagState: MutableState<Boolean> = mutableStateOf(false)

    /** The zoom ratio applied after a bind, and the ratios saved per lens for the next bind. */
    val zoomRatio = x2.h1_2(1f)
    val zoomRatioHolder: x2.h1_2 get() = zoomRatio
    val zoomRatios: MutableMap<Int, Float> = HashMap()
    val cachedStates: MutableMap<Int, Float> get() = zoomRatios

    /** Lenses that could not bind preview, photo and video together (they bind two). */
    val limitedLenses: MutableSet<Int> = HashSet()
    /** The two per-lens records the tear-down (DisposeTask kind 0) clears: this one it names listeners. */
    val listeners: MutableSet<Int> get() = limitedLenses

    /** Bumped for every bind run of the effect; its dispose only acts for the same value. */
    @JvmField var streamState = 0

    /** The bind request that may still publish (the effect's run, [streamState]); an older bind task gives up. */
    var bindGeneration: Int
        get() = streamState
        set(value) { streamState = value }

    /** The bound camera and the bound photo and video use cases, as the screen reads them. */
    val camera: MutableState<d0.k_2?> = mutableStateOf(null)
    val imageCaptureState: MutableState<d0.i0_2?> = mutableStateOf(null)
    val videoCaptureState: MutableState<u0.i0_2?> = mutableStateOf(null)
    val cameraSessionState: MutableState<d0.k_2?> get() = camera
    val previewState: MutableState<d0.i0_2?> get() = imageCaptureState
    val captureState: MutableState<u0.i0_2?> get() = videoCaptureState
    val cameraErrorHolder: MutableState<u0.i0_2?> get() = videoCaptureState

    /** All three use cases are bound at once (else only the pair the mode needs). */
    val allUseCasesBound: MutableState<Boolean> = mutableStateOf(false)

    /** The last bind error to show, null after a good bind. */
    val errorMessage: MutableState<String?> = mutableStateOf(null)

    /** The bound camera (null while unbound). */
    val cameraInfoState: d0.k_2? get() = camera.value
    fun currentCamera(): d0.k_2? = camera.value
    fun activeCamera(): d0.k_2? = camera.value
    val cameraStateHolder: MutableState<d0.k_2?> get() = camera
    val cameraOn: Boolean get() = camera.value != null
    fun isBound(): Boolean = camera.value != null

    /** The camera provider of the last good bind, which unbinds on release. */
    var cameraProvider: t0.e_2? = null
    var cameraControl: t0.e_2?
        get() = cameraProvider
        set(value) { cameraProvider = value }

    /** What the last bind attached, so the next bind or release can detach it. */
    var boundPreview: d0.x0_2? = null
    var boundImageCapture: d0.i0_2? = null
    var boundVideoCapture: u0.i0_2? = null
    var previewUseCase: d0.x0_2?
        get() = boundPreview
        set(value) { boundPreview = value }
    var imageCaptureUseCase: d0.i0_2?
        get() = boundImageCapture
        set(value) { boundImageCapture = value }
    var videoCaptureUseCase: u0.i0_2?
        get() = boundVideoCapture
        set(value) { boundVideoCapture = value }
    /** The preview and photo use cases under the names the camera's tear-down (DisposeTask kind 0) clears them by. */
    var previewSurfaceSetting: d0.x0_2?
        get() = boundPreview
        set(value) { boundPreview = value }
    var zoomSetting: d0.i0_2?
        get() = boundImageCapture
        set(value) { boundImageCapture = value }

    /** Use cases kept for a rebind of the same screen. */
    var cachedPreview: d0.x0_2? = null
    var cachedImageCapture: d0.i0_2? = null
    var cachedVideoCapture: u0.i0_2? = null
    var zoomStateSetting: d0.x0_2?
        get() = cachedPreview
        set(value) { cachedPreview = value }
    var linearZoomSetting: d0.i0_2?
        get() = cachedImageCapture
        set(value) { cachedImageCapture = value }
    var captureUseCase: u0.i0_2?
        get() = cachedVideoCapture
        set(value) { cachedVideoCapture = value }

    /** The lens and the lifecycle owner of the last good bind (null while unbound). */
    var boundLensFacing: Int? = null
    var lastErrorCode: Int?
        get() = boundLensFacing
        set(value) { boundLensFacing = value }
    var boundLifecycleOwner: LifecycleOwner? = null
    var lifecycleOwner: LifecycleOwner?
        get() = boundLifecycleOwner
        set(value) { boundLifecycleOwner = value }

    /** True once the camera is bound as requested (the effect then skips a rebind). */
    val focusLockHolder: MutableState<Boolean> = mutableStateOf(false)

    /** The preview the camera draws into. */
    lateinit var previewView: PreviewView
    fun hasPreviewView(): Boolean = ::previewView.isInitialized

    /** The last preview frame, shown while the camera rebinds or switches lens. */
    @JvmField val previewBitmap: MutableState<Bitmap?> = mutableStateOf(null)
    val lastFrame: MutableState<Bitmap?> get() = previewBitmap

    fun setPreviewBitmap(bitmap: Bitmap?) {
        previewBitmap.value = bitmap
    }

    /** A still was taken: it stays on screen instead of the live preview. */
    @JvmField val capturedState: MutableState<Boolean> = mutableStateOf(false)

    fun showStillFrame(bitmap: Bitmap) {
        previewBitmap.value = bitmap
        capturedState.value = true
    }

    fun showFrame(bitmap: Bitmap) = showStillFrame(bitmap)

    /** A photo capture is running (clearing it lets the next still through). */
    fun setCapturing(capturing: Boolean) {
        focusing = capturing
    }

    /** The camera screen is shown; when it goes, the camera is let go (StateUpdateLambda). */
    val active: MutableState<Boolean> = mutableStateOf(false)

    /** The live preview runs (a failed bind stops it). */
    private val previewActiveState = mutableStateOf(false)
    val previewActive: Boolean get() = previewActiveState.value

    fun setPreviewActive(active: Boolean) {
        previewActiveState.value = active
    }

    /** Video mode (else photo mode). */
    var streaming by mutableStateOf(false)
    fun isVideoMode(): Boolean = streaming

    /** A lens switch is running. */
    var isSwitching by mutableStateOf(false)

    /** The camera is ready to take a photo or start a video (false while it rebinds). */
    private var ready by mutableStateOf(false)
    var torchAvailable: Boolean
        @JvmName("torchAvailableValue") get() = ready
        @JvmName("torchAvailableSet") set(value) { ready = value }

    fun getTorchAvailable(): Boolean = ready
    fun setTorchAvailable(available: Boolean) {
        ready = available
    }

    fun isReady(): Boolean = ready
    fun isCameraReady(): Boolean = ready

    /** A video recording was started and has not finalised. */
    private var recordingOn by mutableStateOf(false)
    var torchOn: Boolean
        get() = recordingOn
        @JvmName("torchOnSet") set(value) { recordingOn = value }

    fun setTorchOn(on: Boolean) {
        recordingOn = on
    }

    fun isRecording(): Boolean = recordingOn
    fun setRecording(on: Boolean) = setTorchOn(on)

    /** The running recording (null when none). */
    @JvmField var recorder: Recording? = null
    val hasActiveRecording: Boolean get() = recorder != null
    var activeRecording: Recording?
        get() = recorder
        set(value) { recorder = value }

    /** Set when the recording is dropped on purpose: its finalize event then saves nothing. */
    @JvmField var recordingActive = false
    var stopRequested: Boolean
        get() = recordingActive
        set(value) { recordingActive = value }

    /** A photo is being taken. */
    @JvmField var focusing = false

    /** Milliseconds recorded so far, which the screen's timer shows. */
    val recordingMillis = x2.j1_2(0L)
    var frameTimeNanos: Long
        get() = recordingMillis.g()
        @JvmName("frameTimeNanosSet") set(value) { recordingMillis.h(value) }

    fun setFrameTimeNanos(millis: Long) {
        recordingMillis.h(millis)
    }

    fun setRecordingDuration(millis: Long) = setFrameTimeNanos(millis)

    /** The story camera's names: the bound camera, the lens asked for, and a recording dropped on purpose. */
    fun boundCamera(): d0.k_2? = camera.value
    fun lensFacing(): Int = lensFacing.g()
    var recordingCancelled: Boolean
        get() = recordingActive
        set(value) { recordingActive = value }

    /** The names the screen's dispose (DisposableAction kind 10) stops a running recording by, dropped on purpose. */
    fun isOpen(): Boolean = isRecording()
    var released: Boolean
        get() = recordingActive
        set(value) { recordingActive = value }
    val session: Recording? get() = recorder

    /** Bumped on every good bind, so effects keyed on it rerun for a rebind of the same camera. */
    val bindVersion = x2.i1_2(0)

    /** A bind was asked for (the screen is shown) and the camera is not bound and ready yet. */
    fun isBinding(): Boolean = active.value && !ready

    /** Stops the running recording; its finalize event then ends it (VideoRecordingCallback). */
    fun stopRecording(@Suppress("UNUSED_PARAMETER") reason: Any?) {
        runCatching { recorder?.stop() }
    }

    /** Keys the capture screen's remembered handlers: a new lens or bind run gives a new key. */
    fun cameraKey(): Int = lensFacing.g() * 31 + streamState
}

/**
 * The camera screen closed: the running recording is closed and the camera state starts over
 * (unbound, no frame, not ready). A bind still running gives up, as its generation is gone.
 */
fun clearCameraViewState(state: CameraViewState) {
    state.bindGeneration++
    runCatching { state.recorder?.close() }
    state.recorder = null
    state.setTorchOn(false)
    state.setFrameTimeNanos(0L)
    state.setTorchAvailable(false)
    state.focusing = false
    state.focusLockHolder.value = false
    state.camera.value = null
    state.imageCaptureState.value = null
    state.videoCaptureState.value = null
    state.setPreviewBitmap(null)
    state.capturedState.value = false
    state.setPreviewActive(false)
}

/** The in-chat camera's state under the name the lens switch's animation (app.call's animateCleanup) takes it by. */
typealias CameraController = CameraViewState

/** The camera's state under the name the story camera (StoryCameraKt) takes it by. */
typealias StoryCameraController = CameraViewState

/** The in-chat camera's state under the name the overlay's actions use (SwitchCameraAction, CameraCloseAction). */
typealias SharedCameraSession = CameraViewState
