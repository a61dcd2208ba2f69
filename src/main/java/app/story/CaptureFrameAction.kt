/*
 * Handles a capture tap. It first runs flashAnimator.a(9) and the rotation callback, then checks a
 * long gate over the flag states and the controller's cameraOn and isSwitching. If the gate passes
 * and a bitmap is found, it freezes the preview on that bitmap, flips several UI flags and
 * launches CameraSwitchCoroutine in animScope. The new Job is stored in latestFrame.
 * CameraSwitchCoroutine receives the tile count as it was at tap time, along with many of the same
 * state holders.
 */
package app.story

import android.graphics.Bitmap
import app.holder.ActionHolder
import app.chat.CameraViewState
import app.util2.MathHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Capture button onClick handler. When capturing is allowed it tries the live
// preview bitmap first, falling back to the last stored frame, and launches
// CameraSwitchCoroutine with it. A 180° rotation tick fires on every invocation
// regardless of branch.
class CaptureFrameAction(
    val flashAnimator: a4.a_2,
    val rotationAction: ActionHolder,
    val captureEnabled: Boolean,
    val cameraController: CameraViewState,
    val tileState: FlagCounter,
    val animScope: CoroutineScope,
    val flashOnFlag: x2.c1_2<Boolean>,
    val gameSceneMode: x2.c1_2<Boolean>,
    val showRatioRow: x2.c1_2<Boolean>,
    val showCircleOverlay: x2.c1_2<Int?>,
    val showTimerRow: x2.c1_2<Boolean>,
    val captureHolding: x2.c1_2<Boolean>,
    val captureLockedFlag: x2.c1_2<Boolean>,
    val captureProcessing: x2.c1_2<Boolean>,
    val frameCapturing: x2.i1_2,
    val pendingImageState: x2.i1_2,
    val overlayVisible: x2.c1_2<Any?>,
    val focusTappedFlag: x2.c1_2<Boolean>,
    val previewFrame: x2.c1_2<Bitmap?>,
    val frameSaved: x2.c1_2<Boolean>,
    val flashJob: l1.c_2,
    val flashTrigger: x2.c1_2<Any?>,
    val flashVisible: x2.i1_2,
    val frameResultState: x2.c1_2<Boolean>,
    val frameStatusState: x2.c1_2<String?>,
    val latestFrame: x2.c1_2<Job?>,
    val capturedFrame: x2.h1_2
) : Function0<Unit> {
    override fun invoke() {
        // This runs before the gate, so it and the rotation callback happen even when the tap is
        // ignored.
        flashAnimator.a(9)
        (rotationAction.callback as () -> Unit).invoke()
        if (captureEnabled && flashOnFlag.value && !gameSceneMode.value && !showRatioRow.value &&
            showCircleOverlay.value == null && !showTimerRow.value &&
            cameraController.cameraOn && !cameraController.isSwitching &&
            !captureHolding.value && !captureLockedFlag.value &&
            !captureProcessing.value
        ) {
            // Reading the live preview bitmap can throw; runCatching turns that into null so
            // lastFrame is tried. If both are null, only the two opening calls and the rotation
            // step take effect.
            val bitmap = runCatching { cameraController.previewView.bitmap }.getOrNull()
                ?: cameraController.lastFrame.value
            if (bitmap != null) {
                // The count is read before any state changes, so the coroutine gets the value from
                // tap time.
                val tileIndex = tileState.count
                MathHelpers.incrementValue(1, frameCapturing)
                pendingImageState.h(pendingImageState.g() + 1)
                overlayVisible.value = null
                focusTappedFlag.value = false
                // Any exception from this call chain is discarded, so the still-frame steps below
                // still run.
                runCatching { cameraController.currentCamera()?.a()?.e() }
                previewFrame.value = bitmap
                cameraController.showStillFrame(bitmap)
                frameSaved.value = false
                showTimerRow.value = false
                showRatioRow.value = true
                // The Job is kept in latestFrame so other code can reach the running capture
                // coroutine.
                latestFrame.value = animScope.launch(
                    block = CameraSwitchCoroutine(
                        flashJob,
                        tileState,
                        tileIndex,
                        cameraController,
                        captureEnabled,
                        gameSceneMode,
                        flashOnFlag,
                        flashTrigger,
                        flashVisible,
                        frameResultState,
                        showCircleOverlay,
                        previewFrame,
                        showTimerRow,
                        frameStatusState,
                        frameSaved,
                        showRatioRow,
                        null
                    )
                )
            }
        }
        // This runs after the gate on every call, including ignored taps. The argument is g() plus
        // 180, so for example 90 is passed as 270.
        capturedFrame.h(capturedFrame.g() + 180.0f)
    }
}
