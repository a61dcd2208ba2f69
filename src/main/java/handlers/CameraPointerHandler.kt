package handlers

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.chat.CameraViewState

/**
 * The in-chat camera's preview touch while it records video (CaptureScreenContent keys it on the camera and the
 * recording, kind 3): a tap focuses the bound camera there, unless the screen is [busy] or no camera is bound.
 */
class CameraPointerHandler(
    @JvmField val camera: CameraViewState,
    @JvmField val busy: x2.c1_2<*>,
    @JvmField val kind: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures { at ->
            val bound = camera.activeCamera() ?: return@detectTapGestures
            if (busy.value == true || !camera.hasPreviewView()) return@detectTapGestures
            val point = camera.previewView.meteringPointFactory.createPoint(at.x, at.y)
            runCatching { bound.camera.cameraControl.startFocusAndMetering(androidx.camera.core.FocusMeteringAction.Builder(point).build()) }
        }
    }
}
