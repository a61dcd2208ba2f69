package widgets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Cameraswitch
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import app.chat.CameraViewState
import x2.ComposeBridge

/**
 * The in-chat camera's lens switch icon (CaptureScreenContent's switch button content, kind 22): white, dimmed
 * while the lens is being switched.
 */
class CameraStateIcon(@JvmField val camera: CameraViewState, @JvmField val kind: Int) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) = ComposeBridge.call(composer, changed) {
        Icon(Icons.Filled.Cameraswitch, "Switch camera", tint = if (camera.isSwitching) Color.White.copy(alpha = 0.5f) else Color.White)
    }
}

/**
 * graphicsLayer block of the in-chat camera's bottom button (kind 27): it slides down out of the way by the front
 * camera animation's and the countdown animation's values ([front], [countdown], 0 .. 1), 56 dp at most.
 */
class OffsetLayerBlock(
    @JvmField val front: l1.c_2,
    @JvmField val countdown: l1.c_2,
    @JvmField val density: i5.c_2,
    @JvmField val kind: Int,
) : (s3.r0_2) -> Unit {
    override fun invoke(layer: s3.r0_2) {
        val away = maxOf((front.d() as Number).toFloat(), (countdown.d() as Number).toFloat()).coerceIn(0f, 1f)
        layer.z(away * 56f * density.density)
    }
}
