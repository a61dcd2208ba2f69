package app.story

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import app.chat.StoryCameraController
import app.effects.EffectRunner
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The story camera's dialog content (StoryCameraScreen): the camera preview over the whole screen (the screen kept
 * on) with its pinch zoom (StoryPressHandler), the close button (ConditionalActionRunner), the shutter (CaptureAction: a
 * photo, or in video mode a recording started or stopped), the flash (ComposeLambda2 kind 22, its tap ActionLambda7
 * kind 0: the mode turns and its label shows), the lens switch (ComposeLambda2 kind 0, its tap CaptureFrameAction),
 * the tap to focus (StoryTapHandler; the focus point itself is not drawn) and the error message. Hold-to-record and the
 * gallery tile (ContentLambda kind 6) are not drawn here; their values are kept.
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

    /** The close button's tap: the camera closes at once (ConditionalActionRunner, while the screen is active). */
    private fun close() = ConditionalActionRunner(
        closeEffects, session, scope, exitProgress, exitOffset, camera, closing, timerJob, recordingSeconds,
        recordingFinished, countingDown, timerText, holdingShutter, startingRecording, zooming, zoomLabel,
        pendingCaptureFile, savingCapture, pickingMedia, onDismiss, zoomRequestId, isActive
    ).invoke()

    /** The shutter's tap, with the states it checks and sets. */
    @Suppress("UNCHECKED_CAST")
    private fun shutter() = CaptureAction(
        hapticFeedback, captureEffects, camera, takingPhoto, canTakePhoto, context, mediaLauncher, session, closing,
        resumed, countingDown, recordingSeconds, startingRecording, savingCapture, recordingFinished, errorMessage,
        pickingMedia, holdingShutter, pendingCaptureFile, onCaptured as androidx.compose.runtime.MutableState<Any?>,
    )

    @Suppress("UNCHECKED_CAST")
    private fun <T> state(value: T) = x2.j_2.s(value) as x2.c1_2<T>

    @Composable
    private fun Content() {
        // The flash button's press actions, and what the lens switch keeps while it runs (CameraSwitchCoroutine): the
        // lens asked for, its failure, the frame shown meanwhile, its success, the bind run it waits past, a failed
        // bind, its job.
        val flashPress = FlagSetter.rememberEffectRunner(0, 3, x2.ComposeBridge.wrap(currentComposer))
        val lens = remember { arrayOf(state<Int?>(null), state(false), state<Bitmap?>(null), state(false), state(false), state<Job?>(null)) }
        val lensBindRun = remember { x2.i1_2(0) }
        @Suppress("UNCHECKED_CAST")
        val switchLens = CaptureFrameAction(
            hapticFeedback, lensEffects, isCameraReady, camera, session, scope, resumed, closing, switchingLens,
            lens[0] as x2.c1_2<Int?>, lens[1] as x2.c1_2<Boolean>, holdingShutter, takingPhoto, savingCapture,
            shutterTapCount, zoomRequestId, zoomLabel, zooming, lens[2] as x2.c1_2<Bitmap?>, lens[3] as x2.c1_2<Boolean>,
            flashAlpha, focusPoint, lensBindRun, lens[4] as x2.c1_2<Boolean>, errorMessage, lens[5] as x2.c1_2<Job?>,
            lensRotation,
        )
        // A pinch zooms the bound camera (requestZoom checks that nothing else is running).
        val pinch = StoryPressHandler(
            isActive && boundCamera != null, boundCamera, camera, isActive, session, permission, closing, countingDown,
            recordingSeconds, startingRecording, savingCapture, switchingLens, pickingMedia, zoomRequestId, context,
            errorMessage,
        )
        // A tap focuses and meters there (StoryTapHandler -> CameraFocusAction kind 2); the indicator's fade clears the point.
        // The pinch sees a touch first: a tap's detector takes its down, and a pinch's moves cancel the tap.
        val focus = StoryTapHandler(
            isActive && boundCamera != null, zooming, camera, isActive, session, permission, resumed, closing, countingDown,
            recordingSeconds, startingRecording, savingCapture, switchingLens, pickingMedia, errorMessage, focusRequestId, context,
            focusPoint,
        )
        Box(Modifier.fillMaxSize().background(Color.Black).pointerInput(boundCamera, isActive, focus).pointerInput(boundCamera, isActive, pinch)) {
            // The preview shows once the camera is bound; the screen stays on meanwhile.
            x2.ComposeBridge.Lowered { c, ch -> StoryCameraViewEffect(ch, c) }
            x2.ComposeBridge.Lowered { c, ch -> StoryCameraPreview(camera, l3.ModifierJoin.wrap(Modifier.fillMaxSize()), c, ch) }
            if (!closing.value) {
                IconButton(onClick = { close() }, modifier = Modifier.align(Alignment.TopStart).statusBarsPadding().padding(8.dp)) {
                    Icon(Icons.Filled.Close, contentDescription = "Close camera", tint = Color.White)
                }
            }
            if (canShowControls || camera.isRecording()) {
                Box(
                    Modifier.align(Alignment.BottomCenter).navigationBarsPadding().padding(bottom = 32.dp).size(76.dp)
                        .border(4.dp, Color.White, CircleShape)
                        .clickable(enabled = canTakePhoto || camera.isRecording(), onClickLabel = "Take story") { shutter().invoke() }
                )
            }
            if (canShowControls) {
                Row(Modifier.align(Alignment.TopEnd).statusBarsPadding().padding(8.dp)) {
                    if (hasFlashUnit) {
                        IconButton(onClick = { ActionLambda7(hapticFeedback, flashPress, camera, zoomRequestId as Any?, zoomLabel, 0).invoke() }) {
                            x2.ComposeBridge.Lowered { c, ch -> ComposeLambda2(camera, 22).invoke(c, ch) }
                        }
                    }
                    IconButton(onClick = { switchLens.invoke() }, enabled = isCameraReady) {
                        x2.ComposeBridge.Lowered { c, ch -> ComposeLambda2(x2.StateView(lensSwitchAngle), 0).invoke(c, ch) }
                    }
                }
            }
            // The flash's (and a zoom's) label, fading out (CallManager2).
            (zoomLabel.value as? String)?.let {
                Text(it, color = Color.White, modifier = Modifier.align(Alignment.Center).graphicsLayer { alpha = (zoomLabelAlpha.value as Float) })
            }
            val message = errorMessage.value
            if (message != null && canShowControls) {
                Text(message, color = Color.White, modifier = Modifier.align(Alignment.BottomCenter).padding(24.dp))
            }
        }
    }
}
