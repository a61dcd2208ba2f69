package app.story

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.StoryCameraController
import app.effects.EffectRunner
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The story camera's dialog content (StoryCameraScreen): the camera preview over the whole screen (the screen kept
 * on), the close button (dismissCamera) and the error message. The capture, lens, flash, zoom, focus and gallery
 * controls are the first commit's CaptureAction, StoryTapHandler, StoryPressHandler, ConditionalActionRunner,
 * ToggleOrRunAction and CameraControls, which are still left out; their values are kept here for them.
 */
class ContentLambda6(
    private val isActive: Boolean,
    private val session: FlagCounter,
    private val camera: StoryCameraController,
    private val scope: CoroutineScope,
    private val exitProgress: l1.c_2,
    private val exitOffset: l1.c_2,
    private val onDismiss: x2.c1_2<() -> Unit>,
    private val closeEffects: EffectRunner,
    private val zooming: x2.c1_2<Boolean>,
    private val closing: x2.c1_2<Boolean>,
    private val timerJob: x2.c1_2<Job?>,
    private val recordingSeconds: x2.c1_2<Int?>,
    private val recordingFinished: x2.c1_2<Boolean>,
    private val countingDown: x2.c1_2<Boolean>,
    private val timerText: x2.c1_2<Any?>,
    private val holdingShutter: x2.c1_2<Boolean>,
    private val startingRecording: x2.c1_2<Boolean>,
    private val zoomRequestId: x2.i1_2,
    private val zoomLabel: x2.c1_2<Any?>,
    private val pendingCaptureFile: x2.c1_2<File?>,
    private val savingCapture: x2.c1_2<Boolean>,
    private val pickingMedia: x2.c1_2<Boolean>,
    val boundCamera: d0.k_2?,
    val canStartRecording: Boolean,
    val context: Context,
    val resumed: x2.c1_2<Boolean>,
    val switchingLens: x2.c1_2<Boolean>,
    val shutterTapCount: x2.i1_2,
    private val errorMessage: x2.c1_2<String?>,
    val flashAlpha: l1.c_2,
    val zoomLabelAlpha: l1.c_2,
    val hapticFeedback: a4.a_2,
    val permission: x2.c1_2<Boolean>,
    private val canShowControls: Boolean,
    val hasFlashUnit: Boolean,
    val focusEffects: EffectRunner,
    val focusPoint: x2.c1_2<Any?>,
    val focusRequestId: x2.i1_2,
    val permissionLauncher: e.m_2,
    val focusIndicatorAlpha: l1.c_2,
    val zoomInfo: x2.c1_2<d0.o1_2?>,
    val galleryEffects: EffectRunner,
    val onPickMedia: x2.c1_2<(Uri) -> Unit>,
    val canPickMedia: Boolean,
    val captureEffects: EffectRunner,
    val canTakePhoto: Boolean,
    val mediaLauncher: e.m_2,
    val onCaptured: x2.c1_2<(Uri) -> Unit>,
    val isCameraReady: Boolean,
    val lensEffects: EffectRunner,
    val takingPhoto: x2.c1_2<Boolean>,
    val previewVersion: x2.i1_2,
    val lensRotation: x2.h1_2,
    val lensSwitchAngle: State<Float>,
) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        x2.ComposeBridge.call(composer, changed) { Content() }
    }

    private fun close() {
        dismissCamera(
            closeEffects, session, scope, exitProgress, exitOffset, camera, closing, timerJob, recordingSeconds,
            recordingFinished, countingDown, timerText, holdingShutter, startingRecording, zooming, zoomLabel,
            pendingCaptureFile, savingCapture, pickingMedia, onDismiss, zoomRequestId, isActive
        )
    }

    @Composable
    private fun Content() {
        Box(Modifier.fillMaxSize().background(Color.Black)) {
            // The preview shows once the camera is bound; the screen stays on meanwhile.
            x2.ComposeBridge.Lowered { c, ch -> StoryCameraViewEffect(ch, c) }
            x2.ComposeBridge.Lowered { c, ch -> StoryCameraPreview(camera, l3.ModifierJoin.wrap(Modifier.fillMaxSize()), c, ch) }
            if (!closing.value) {
                IconButton(onClick = { close() }, modifier = Modifier.align(Alignment.TopStart).statusBarsPadding().padding(8.dp)) {
                    Icon(Icons.Filled.Close, contentDescription = "Close camera", tint = Color.White)
                }
            }
            val message = errorMessage.value
            if (message != null && canShowControls) {
                Text(message, color = Color.White, modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp))
            }
        }
    }
}
