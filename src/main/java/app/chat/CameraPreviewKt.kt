package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import x2.ComposeBridge

/** The in-chat camera's live preview, as its capture screen draws it. */
object CameraPreviewKt {
    /**
     * [camera]'s preview view over [background] filling [modifier] while [visible]; a camera that fails to start is
     * told ([CameraViewState.errorMessage]) with Try again ([onRetry]). The mode flags and the capture callbacks are
     * the screen's, handed through for the preview's own controls, which this preview does not draw.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun CameraPreview(
        visible: Boolean, background: Long, videoMode: Boolean, camera: CameraViewState, boundForVideo: Boolean,
        onStop: () -> Unit, onSelect: (Int) -> Unit, onRetry: () -> Unit, onCapture: (Int) -> Unit, onSwitch: (Int) -> Unit,
        overlay: Any?, mirrored: Boolean, grid: Boolean, levelled: Boolean, dimmed: Boolean, modifier: l3.r_2,
        composer: x2.s_2, changed: Int, changed1: Int, defaults: Int,
    ) = ComposeBridge.call(composer, 0) {
        Box(modifier.background(Color(background.toULong()))) {
            if (visible && camera.hasPreviewView()) {
                AndroidView(factory = { camera.previewView.also { (it.parent as? android.view.ViewGroup)?.removeView(it) } }, modifier = Modifier.fillMaxSize())
            }
            val error = camera.errorMessage.value
            if (error != null) {
                Column(Modifier.align(Alignment.Center).padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(error, color = Color.White)
                    TextButton(onClick = onRetry) { Text("Try again", color = Color.White) }
                }
            }
        }
    }
}
