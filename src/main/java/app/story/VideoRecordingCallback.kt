/*
 * Handles recorder events for one recording request. Status events push the elapsed time to the
 * camera state. A finalize event first resets the recorder, torch, timer and busy flags. It
 * succeeds only if the request is still current, recordingActive was false, the error code is 0 or
 * 2, and the file is non-empty. On success a FileProvider uri for the file goes to
 * handleCapturedFile; otherwise the file is deleted and an error message may be set.
 */
package app.story

import android.content.Context
import androidx.core.content.FileProvider
import app.effects.EffectRunner as ActionHolder
import recording.RecordEvent as CameraEvent
import recording.RecordFinalizeEvent as CameraEventFinalize
import recording.RecordStatusEvent as CameraEventProgress
import app.chat.CameraViewState
import app.state2.MutableState
import app.util.ResultListener
import java.io.File

internal class VideoRecordingCallback(
    val camera: CameraViewState,
    val flag: FlagCounter,
    val requestId: Int,
    val videoFile: File,
    val isBusy: MutableState<Any?>,
    val isProcessing: MutableState<Any?>,
    val errorMessage: MutableState<Any?>,
    val context: Context,
    val eventSink: ActionHolder,
    val onStart: MutableState<Any?>,
    val onFinish: MutableState<Any?>,
    val onFailure: MutableState<Any?>,
    val onCancel: MutableState<Any?>,
    val onReady: MutableState<Any?>
) : ResultListener {
    override fun accept(value: Any?) {
        val event = value as CameraEvent
        when (event) {
            is CameraEventProgress -> {
                // The nanosecond count is divided by 1,000,000 before it is passed, so
                // 2,500,000,000 ns passes 2500.
                camera.setFrameTimeNanos(event.stats.durationNanos / 1_000_000L)
            }
            is CameraEventFinalize -> {
                val startPending = this.flag
                // The request counts as stale when the flag is cleared or when the counter no
                // longer equals this callback's requestId.
                val isStale = !startPending.flag || startPending.count != this.requestId
                val wasCancelled = this.camera.recordingActive
                val shouldCancel = isStale || wasCancelled
                
                // These resets run on every finalize, whatever the outcome, before the result is
                // judged.
                this.camera.recorder = null
                this.camera.setTorchOn(false)
                this.camera.setFrameTimeNanos(0L)
                this.camera.recordingActive = false
                this.isBusy.value = false
                this.isProcessing.value = false
                
                val reason = event.errorCode
                // Error codes 0 and 2 both count as success, and any other code fails the
                // finalize.
                val isSuccessReason = reason == 0 || reason == 2
                val hasValidFile = this.videoFile.isFile && this.videoFile.length() > 0L
                
                val finalizationSuccess = !shouldCancel && isSuccessReason && hasValidFile
                
                if (finalizationSuccess) {
                    val ctx = this.context
                    val captureResult = runCatching {
                        // The authority is the package name plus ".provider". getUriForFile throws
                        // when no such provider covers the file's path, and runCatching turns that
                        // into a failure.
                        FileProvider.getUriForFile(ctx, ctx.packageName + ".provider", videoFile)
                    }
                    val uri = captureResult.getOrNull()
                    
                    if (uri != null) {
                        @Suppress("UNCHECKED_CAST")
                        handleCapturedFile(
                            this.flag,
                            this.eventSink,
                            this.onStart as MutableState<Boolean>,
                            this.onFinish as MutableState<Boolean>,
                            this.onFailure as MutableState<Boolean>,
                            this.onCancel as MutableState<File?>,
                            this.onReady,
                            uri,
                            this.videoFile,
                            this.requestId
                        )
                    }
                    // When the uri lookup fails, the file is deleted and an error is shown, and
                    // handleCapturedFile is never called.
                    if (captureResult.isFailure) {
                        videoFile.delete()
                        this.errorMessage.value = "Couldn't open the recorded video. Please try again."
                    }
                } else {
                    videoFile.delete()
                    // A cancelled or stale finalize still deletes the file but sets no message.
                    if (!shouldCancel) {
                        this.errorMessage.value = "Couldn't finish the video. Please try again."
                    }
                }
            }
        }
    }
}
