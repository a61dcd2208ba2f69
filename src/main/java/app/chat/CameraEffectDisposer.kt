package app.chat

import androidx.compose.runtime.DisposableEffectResult
import app.camera.CameraController

/** What the camera screen's effect leaves behind: leaving the screen unbinds the camera controller (kind 0). */
class CameraEffectDisposer(
    @JvmField val viewState: CameraViewState,
    @JvmField val scope: Any?,
    @JvmField val controller: CameraController,
    @JvmField val kind: Int,
) : DisposableEffectResult {
    override fun dispose() {
        controller.unbind()
    }
}
