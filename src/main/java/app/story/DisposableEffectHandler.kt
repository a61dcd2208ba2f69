/*
 * Registers a camera lifecycle observer when the effect starts, and returns the object that tears
 * it down. Each run builds one observer from the screen's state holders, adds it to the owner's
 * lifecycle, and hands that same instance to ChannelDisposable with the owner and the effect
 * scope.
 */
package app.story

import android.content.Context
import app.chat.StoryCameraController
import java.io.File
import kotlinx.coroutines.Job

/**
 * The story camera's lifecycle effect: a CameraLifecycleObserver on the lifecycle owner (the
 * permission is checked again on resume; a stop drops the session and, while closing, dismisses),
 * taken off again by ChannelDisposable, which also resets the session.
 */
class DisposableEffectHandler(
    private val lifecycleOwner: androidx.lifecycle.x_2,
    private val context: Context,
    private val permission: x2.c1_2<Boolean>,
    private val resumed: x2.c1_2<Boolean>,
    private val session: FlagCounter,
    private val camera: StoryCameraController,
    private val timerJob: x2.c1_2<Job?>,
    private val recordingSeconds: x2.c1_2<Int?>,
    private val recordingFinished: x2.c1_2<Boolean>,
    private val countingDown: x2.c1_2<Boolean>,
    private val timerText: x2.c1_2<Any?>,
    private val holdingShutter: x2.c1_2<Boolean>,
    private val startingRecording: x2.c1_2<Boolean>,
    private val zooming: x2.c1_2<Boolean>,
    private val zoomRequestId: x2.i1_2,
    private val zoomLabel: x2.c1_2<Any?>,
    private val pendingCaptureFile: x2.c1_2<File?>,
    private val savingCapture: x2.c1_2<Boolean>,
    private val pickingMedia: x2.c1_2<Boolean>,
    private val closing: x2.c1_2<Boolean>,
    private val onDismiss: x2.c1_2<() -> Unit>,
) : (x2.k0_2) -> x2.j0_2 {
    override fun invoke(scope: x2.k0_2): x2.j0_2 {
        // The observer alone gets the context, the permission, resumed and closing flags, and the
        // dismiss holder. Many arguments share one holder type, so a swapped position still
        // compiles.
        val observer = CameraLifecycleObserver(
            context, permission, resumed, session, camera, timerJob, recordingSeconds, recordingFinished, countingDown,
            timerText, holdingShutter, startingRecording, zooming, zoomRequestId, zoomLabel, pendingCaptureFile,
            savingCapture, pickingMedia, closing, onDismiss
        )
        // Registering comes before building the disposable, and both calls use this one instance,
        // so teardown acts on what was added.
        lifecycleOwner.lifecycle.addObserver(observer)
        // The scope is passed only here, not to the observer.
        return ChannelDisposable(
            session, scope, lifecycleOwner, observer, camera, timerJob, recordingSeconds, recordingFinished, countingDown,
            timerText, holdingShutter, startingRecording, zooming, zoomRequestId, zoomLabel, pendingCaptureFile,
            savingCapture, pickingMedia
        )
    }
}
