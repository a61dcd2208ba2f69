package app.chat

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The media grid's live-camera tile (LiveGridContent's first slot): the in-chat camera's preview, CameraPreview with
 * these twelve values in its order, on a square tile as the grid's media tiles (ChatUtils2.R1) are.
 */
class LiveCameraItemContent(
    private val visible: Boolean,
    private val background: Long,
    private val videoMode: Boolean,
    private val camera: CameraViewState,
    private val boundForVideo: Boolean,
    private val onStop: () -> Unit,
    private val onSelect: (Int) -> Unit,
    private val onRetry: () -> Unit,
    private val onCapture: (Int) -> Unit,
    private val onSwitch: (Int) -> Unit,
    private val overlay: Any?,
    private val mirrored: Boolean,
) : Function3<Any?, x2.s_2, Int, Unit> {
    override fun invoke(itemScope: Any?, composer: x2.s_2, changed: Int) {
        CameraPreviewKt.CameraPreview(
            visible, background, videoMode, camera, boundForVideo, onStop, onSelect, onRetry, onCapture, onSwitch,
            overlay, mirrored, false, false, false, l3.ModifierJoin.wrap(Modifier.padding(1.dp).fillMaxWidth().aspectRatio(1f)),
            composer, 0, 0, 0,
        )
    }
}
