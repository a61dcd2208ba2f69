/*
 * Handles one of two button actions fixed by the constructor. Mode 0 drives the camera: it stops a
 * running video, calls the permission callback, starts a new recording into the cache directory,
 * or takes a photo. Mode 1 submits a text value with a fallback. The fields are shared slots. In
 * mode 0, onIdle holds the permission request, fallback holds the photo callback and onMessage
 * holds the message display.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import com.google.android.gms.common.api.internal.t_2
import java.io.File
import r5.b_2
import s6.a_2
import u0.i0_2
import u0.z_2

/**
 * Either handles a tap on the camera capture button, or submits a text value
 * (falling back to a default) when the input is accepted.
 */
class VideoRecordAction private constructor(
    @JvmField val mode: Int,
    @JvmField val stopping: Boolean,
    @JvmField val controller: Any?,
    @JvmField val recording: Boolean,
    @JvmField val fallback: Any?,
    @JvmField val onStarted: Any?,
    @JvmField val onIdle: Any?,
    @JvmField val onMessage: Any?,
    @JvmField val onResult: Any?
) : () -> Unit {

    constructor(
        stopping: Boolean,
        controller: String?,
        recording: Boolean,
        fallback: String?,
        onStarted: ((String?) -> Unit)?,
        onIdle: (() -> Unit)?,
        onMessage: MutableState<Boolean>,
        onResult: MutableState<Boolean>
    ) : this(1, stopping, controller, recording, fallback, onStarted, onIdle, onMessage, onResult)

    constructor(
        stopping: Boolean,
        controller: CameraViewState,
        recording: Boolean,
        onIdle: () -> Unit,
        onStarted: Function1<*, *>,
        onMessage: (String) -> Unit,
        fallback: () -> Unit,
        onResult: Function1<*, *>
    ) : this(0, stopping, controller, recording, fallback, onStarted, onIdle, onMessage, onResult)

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (mode) {
            0 -> {
                val camera = controller as CameraViewState
                val showMessage = onMessage as (String) -> Unit
                val takePhoto = fallback as () -> Unit
                val onPhoto = onResult as (Any?) -> Unit
                val requestPermission = onIdle as () -> Unit
                val onVideo = onStarted as (Any?) -> Unit
                // With stopping set, a running recording is closed first. Only when none is
                // running does the recording flag decide between the permission callback and
                // starting a video.
                if (stopping) {
                    if (camera.isRecording()) {
                        camera.activeRecording?.close()
                    } else if (!recording) {
                        requestPermission()
                    } else {
                        // A capture object counts as missing while the camera is not ready, so
                        // both cases end in the same warming-up message and nothing starts.
                        var videoCapture = camera.videoCaptureState.value as i0_2?
                        if (!camera.isCameraReady()) {
                            videoCapture = null
                        }
                        if (videoCapture == null) {
                            showMessage("Camera is still warming up.")
                        } else {
                            val context: Context = camera.previewView.context
                            // Videos go to a camera folder under the cache directory, which is
                            // created on demand. The current time in milliseconds goes into the
                            // file name.
                            val dir = File(context.cacheDir, "camera")
                            if (!dir.exists()) {
                                dir.mkdirs()
                            }
                            val file = File(dir, "camera_video_${System.currentTimeMillis()}.mp4")
                            val outputOptions = a_2(file).p()
                            val pendingRecording = t_2(context, videoCapture.H() as z_2, outputOptions)
                            // Record sound only when the microphone permission is granted.
                            if (b_2.a(context, "android.permission.RECORD_AUDIO") == 0) {
                                pendingRecording.g()
                            }
                            // stopRequested and the duration are reset and the recording state set
                            // before the new recording is started and stored in activeRecording,
                            // so values from an earlier recording do not carry over.
                            camera.stopRequested = false
                            camera.setRecordingDuration(0L)
                            camera.setRecording(true)
                            camera.activeRecording = pendingRecording.e(
                                b_2.c(context),
                                VideoRecordingResultHandler(camera, showMessage, onVideo, file, context)
                            )
                        }
                    }
                } else {
                    // Without stopping, every callback and the recording flag are handed to
                    // ChatActions.capturePhoto.
                    ChatActions.capturePhoto(takePhoto, requestPermission, onPhoto, onVideo, showMessage, camera, recording)
                }
            }

            else -> {
                var text = controller as String?
                val defaultText = fallback as String?
                val messageState = onMessage as MutableState<Boolean>
                val resultState = onResult as MutableState<Boolean>
                // A null or blank text with stopping set only flips the two states: onMessage to
                // false and onResult to true.
                if (stopping && text.isNullOrBlank()) {
                    messageState.value = false
                    resultState.value = true
                } else if (recording) {
                    // Only null is replaced by the default. A blank text can still reach the
                    // callback when stopping is false; for example, text = "  " with recording
                    // true calls the callback with "  ".
                    if (text == null) {
                        text = defaultText
                    }
                    val callback = onStarted as ((String?) -> Unit)?
                    if (callback != null) {
                        callback(text)
                    } else {
                        (onIdle as (() -> Unit)?)?.invoke()
                    }
                }
            }
        }
    }
}
