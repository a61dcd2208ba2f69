/*
 * Bundles every value dismissCamera takes, captured when the request is built, and passes them on
 * in one call each time the request is invoked. The other values are object references read at
 * call time, but isActive is a plain Boolean, so it keeps the value it had when this object was
 * made.
 */
package app.story

import app.chat.StoryCameraController
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/** The story camera's dismiss request (its dialog's back press): dismissCamera with the values it keeps. */
class FadeSequence2(
    private val closeEffects: app.effects.EffectRunner,
    private val session: FlagCounter,
    private val scope: CoroutineScope,
    private val exitProgress: l1.c_2,
    private val exitOffset: l1.c_2,
    private val camera: StoryCameraController,
    private val closing: x2.c1_2<Boolean>,
    private val timerJob: x2.c1_2<Job?>,
    private val recordingSeconds: x2.c1_2<Int?>,
    private val recordingFinished: x2.c1_2<Boolean>,
    private val countingDown: x2.c1_2<Boolean>,
    private val timerText: x2.c1_2<Any?>,
    private val holdingShutter: x2.c1_2<Boolean>,
    private val startingRecording: x2.c1_2<Boolean>,
    private val zooming: x2.c1_2<Boolean>,
    private val zoomLabel: x2.c1_2<Any?>,
    private val pendingCaptureFile: x2.c1_2<File?>,
    private val savingCapture: x2.c1_2<Boolean>,
    private val pickingMedia: x2.c1_2<Boolean>,
    private val onDismiss: x2.c1_2<() -> Unit>,
    private val zoomRequestId: x2.i1_2,
    private val isActive: Boolean,
) : () -> Unit {
    override fun invoke() {
        // The arguments follow the constructor's order by position, and many share one holder
        // type, so a slip in order still compiles.
        dismissCamera(
            closeEffects, session, scope, exitProgress, exitOffset, camera, closing, timerJob, recordingSeconds,
            recordingFinished, countingDown, timerText, holdingShutter, startingRecording, zooming, zoomLabel,
            pendingCaptureFile, savingCapture, pickingMedia, onDismiss, zoomRequestId, isActive
        )
    }
}
