package app.chat

import androidx.compose.animation.core.tween
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ZoomIn
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import x2.ComposeBridge

/**
 * The in-chat camera's close (CaptureScreenContent's top button): nothing while a capture is processed; else a running
 * recording is dropped (as ChatUtils2.closeCamera drops it), the screen's opening animation [progress] runs back to 0
 * over 180 ms and [onClose] runs.
 */
class TopButtonAction(
    @JvmField val camera: CameraViewState,
    @JvmField val scope: CoroutineScope,
    @JvmField val processing: x2.c1_2<*>,
    @JvmField val progress: l1.c_2,
    @JvmField val onClose: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (processing.value == true) return
        camera.recorder?.let { recording ->
            camera.stopRequested = true
            camera.recorder = null
            recording.stop()
        }
        scope.launch {
            progress.c(0f, tween<Float>(180))
            onClose()
        }
    }
}

/** The in-chat camera's button contents: the close mark (top) and the zoom step (bottom), white. */
object CaptureIcons {
    @JvmField
    val topButtonIcon = f3.s_2({ composer: x2.s_2, changed: Int ->
        ComposeBridge.call(composer, changed) { Icon(Icons.Filled.Close, "Close camera", tint = Color.White) }
    }, false, -1105290815)

    @JvmField
    val bottomButtonIcon = f3.s_2({ composer: x2.s_2, changed: Int ->
        ComposeBridge.call(composer, changed) { Icon(Icons.Filled.ZoomIn, "Zoom", tint = Color.White) }
    }, false, 1937117440)
}

/**
 * The in-chat camera's lens switch as its capture screen builds it (camera, video mode, kind 1; SwitchCameraAction is
 * the overlay's form with its animations): while the camera is ready, not switching and not recording, the other lens
 * is asked for, which the bind effect (keyed on the lens) binds.
 */
class SwitchCameraAction2(
    @JvmField val camera: CameraViewState,
    @JvmField val videoMode: Boolean,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (camera.isSwitching || !camera.isReady() || camera.isRecording()) return
        camera.lensFacing.h(if (camera.lensFacing.g() == 1) 0 else 1)
    }
}

/**
 * The in-chat camera's shutter: in photo mode ([videoMode] false) [onCapture] takes the photo (with the lens asked
 * for); in video mode a running recording is stopped by [onStop], else [onSelect] starts one, or, while the camera is
 * not yet bound for video ([boundForVideo] false), [onSwitch] asks for that first. [onRetry] is the preview's.
 */
class CaptureClickHandler(
    @JvmField val videoMode: Boolean,
    @JvmField val camera: CameraViewState,
    @JvmField val boundForVideo: Boolean,
    @JvmField val onRetry: () -> Unit,
    @JvmField val onCapture: (Int) -> Unit,
    @JvmField val onSwitch: (Int) -> Unit,
    @JvmField val onStop: () -> Unit,
    @JvmField val onSelect: (Int) -> Unit,
) : () -> Unit {
    override fun invoke() {
        val lens = camera.lensFacing.g()
        when {
            !videoMode -> onCapture(lens)
            camera.isRecording() -> onStop()
            !boundForVideo -> onSwitch(lens)
            else -> onSelect(lens)
        }
    }
}

/**
 * The in-chat camera's bottom button: the preview's zoom steps between 1x and 2x ([zoom] animated over 200 ms, the
 * bound camera's zoom ratio with it); nothing while busy, processing or recording. [progress], [front] and
 * [countdown] are the screen's animations its button is moved by.
 */
class BottomButtonAction(
    @JvmField val camera: CameraViewState,
    @JvmField val progress: l1.c_2,
    @JvmField val scope: CoroutineScope,
    @JvmField val busy: x2.c1_2<*>,
    @JvmField val processing: x2.c1_2<*>,
    @JvmField val zoom: l1.c_2,
    @JvmField val front: l1.c_2,
    @JvmField val countdown: l1.c_2,
) : () -> Unit {
    override fun invoke() {
        if (busy.value == true || processing.value == true || camera.isRecording()) return
        val target = if ((zoom.d() as Number).toFloat() < 1.5f) 2f else 1f
        runCatching { camera.activeCamera()?.camera?.cameraControl?.setZoomRatio(target) }
        scope.launch { zoom.c(target, tween<Float>(200)) }
    }
}
