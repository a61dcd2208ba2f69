/*
 * Handles one press of a capture control. It notifies owner, runs the action held by stopper,
 * clears busy, and then branches on camera.streaming. While streaming, the press toggles video: it
 * stops an active recording by closing camera.recorder, or, once RECORD_AUDIO is granted, creates
 * an mp4 file and starts a recording whose callback receives most of the shared states. Without
 * that permission, the press asks for it instead. When not streaming, the press takes a photo into
 * a new jpg file, handing the file and states to LoadAvatarContinuation. Failures while creating
 * files, starting or stopping are caught with runCatching and reported through errorMessage.
 */
package app.story

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.chat.CameraViewState
import app.holder.ActionHolder
import d0.F
import e.m_2 as LauncherBridge
import java.io.File

/**
 * Invoked with no arguments. All inputs arrive through the constructor, and the MutableState
 * fields are shared with the screen and the callbacks, so their values, not a return value, carry
 * the outcome.
 */
class CaptureAction(
    val owner: a4.a_2,
    val stopper: ActionHolder,
    val camera: CameraViewState,
    val busy: MutableState<Boolean>,
    val enabled: Boolean,
    val context: Context,
    val permissionLauncher: LauncherBridge,
    val settings: FlagCounter,
    val isLoading: MutableState<Boolean>,
    val hasPermission: MutableState<Boolean>,
    val hasError: MutableState<Boolean>,
    val countdown: MutableState<Int?>,
    val pendingSave: MutableState<Boolean>,
    val isCapturing: MutableState<Boolean>,
    val isRecording: MutableState<Boolean>,
    val errorMessage: MutableState<String?>,
    val audioPermissionRequested: MutableState<Boolean>,
    val isSavingVideo: MutableState<Boolean>,
    val captureResult: MutableState<File?>,
    val saveState: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        // These two calls and the clearing of busy run before any guard is checked, so they happen
        // even when the rest of the press is then ignored.
        owner.a(9)
        (stopper.action as () -> Unit).invoke()
        CameraStates.setFlag(busy, false)
        val isRecordingClip =
            camera.streaming
        // In streaming mode the press ends at the return below, whether or not anything started,
        // so the photo path never runs in this mode.
        if (isRecordingClip) {
            // A video press does nothing unless it is enabled, nothing is loading, permission is
            // held, there is no error, no countdown, no pending save and no capture in progress.
            if (enabled && !isLoading.value && hasPermission.value && !CameraStates.readHasError(hasError) &&
                countdown.value == null && !CameraStates.readPendingSave(pendingSave) &&
                !CameraStates.readIsCapturing(isCapturing)
            ) {
                // An existing recording takes priority, so the press stops it instead of starting
                // another.
                if (camera.hasActiveRecording) {
                    // A recording is running: ask it to stop
                    if (!CameraStates.readIsRecording(isRecording)) {
                        // isRecording is raised before close so that a second press during the
                        // stop fails the check above. It is cleared here only if close throws.
                        isRecording.value = true
                        val stopResult = runCatching { camera.recorder?.close() }
                        if (stopResult.exceptionOrNull() != null) {
                            isRecording.value = false
                            errorMessage.value =
                                "Couldn't stop recording. Please close the camera and try again."
                        }
                    }
                } else if (ContextCompat.checkSelfPermission(
                        context,
                        Manifest.permission.RECORD_AUDIO,
                    ) ==
                    PackageManager.PERMISSION_GRANTED
                ) {
                    // The value in camera.cameraErrorHolder is read as the video controller. When
                    // it is null, the press does nothing and sets no message.
                    val videoController =
                        camera.cameraErrorHolder.value as u0.i0_2?
                    if (videoController != null) {
                        val videoOutput = videoController.H() as u0.z_2
                        // Recording starts only when camera.torchAvailable is set and no earlier
                        // video is still being saved.
                        if (camera.torchAvailable && !CameraStates.readIsSavingVideo(isSavingVideo)) {
                            val videoFile = runCatching { CameraStates.createCameraFile(context, "mp4") }
                            if (videoFile.exceptionOrNull() == null) {
                                val videoTarget = videoFile.getOrThrow()
                                // settings.count is captured here and handed to the callback as
                                // requestId, so the callback gets the count as it was when this
                                // recording began.
                                val videoToken = settings.count
                                errorMessage.value = null
                                // Camera fields are reset and isSavingVideo is raised before the
                                // start attempt, so the failure branch below has to put them back.
                                camera.recordingActive = false
                                camera.frameTimeNanos = 0L
                                camera.torchOn = true
                                isSavingVideo.value = true
                                val startResult = runCatching {
                                    val optionsBuilder = s6.a_2(videoTarget)
                                    // Limit the recorded file to 99 MiB
                                    (optionsBuilder.b as k9.y0).b = 103809024L
                                    val videoOptions = optionsBuilder.p()
                                    // The options and videoOutput are combined into a recording
                                    // object. g() is called on it before e() receives the
                                    // main-thread executor and the callback, and the result of e()
                                    // becomes camera.recorder.
                                    val videoRecording = com.google.android.gms.common.api.internal.t_2(
                                        context,
                                        videoOutput,
                                        videoOptions,
                                    )
                                    videoRecording.g()
                                    camera.recorder = videoRecording
                                        .e(
                                            ContextCompat.getMainExecutor(context),
                                            @Suppress("UNCHECKED_CAST")
                                            VideoRecordingCallback(
                                                camera = camera,
                                                flag = settings,
                                                requestId = videoToken,
                                                videoFile = videoTarget,
                                                isBusy = isRecording as app.state2.MutableState<Any?>,
                                                isProcessing = isSavingVideo as app.state2.MutableState<Any?>,
                                                errorMessage = errorMessage as app.state2.MutableState<Any?>,
                                                context = context,
                                                eventSink = stopper,
                                                onStart = isLoading as app.state2.MutableState<Any?>,
                                                onFinish = hasPermission as app.state2.MutableState<Any?>,
                                                onFailure = isCapturing as app.state2.MutableState<Any?>,
                                                onCancel = captureResult as app.state2.MutableState<Any?>,
                                                onReady = saveState as app.state2.MutableState<Any?>,
                                            ),
                                        )
                                }
                                // Rolls back everything set above and deletes the target file, so
                                // the isSavingVideo guard no longer blocks the next press.
                                if (startResult.exceptionOrNull() != null) {
                                    camera.recorder = null
                                    camera.torchOn = false
                                    camera.frameTimeNanos = 0L
                                    isRecording.value = false
                                    isSavingVideo.value = false
                                    videoTarget.delete()
                                    errorMessage.value =
                                        "Couldn't start recording. Check camera and microphone access, then try again."
                                }
                            } else {
                                // No file was created, and nothing has been changed yet, so only
                                // the message is set.
                                errorMessage.value =
                                    "Couldn't create a video. Check free storage and try again."
                            }
                        }
                    }
                } else {
                    // The request is marked before it is launched. This press ends here, and
                    // nothing is recorded by it.
                    audioPermissionRequested.value = true
                    permissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
                }
            }
            return
        }
        // Photo path: every condition below must hold. These include a non-null controller from
        // camera.imageCaptureState, camera.torchAvailable, and no focus, video save or capture in
        // progress.
        val controller = camera.imageCaptureState.value as d0.i0_2?
        if (enabled &&
            !isLoading.value &&
            hasPermission.value &&
            !CameraStates.readHasError(hasError) &&
            countdown.value == null &&
            !CameraStates.readPendingSave(pendingSave) &&
            controller != null &&
            camera.torchAvailable &&
            !camera.focusing &&
            !CameraStates.readIsSavingVideo(isSavingVideo) &&
            !CameraStates.readIsCapturing(isCapturing)
        ) {
            val photoFile = runCatching { CameraStates.createCameraFile(context, "jpg") }
            if (photoFile.exceptionOrNull() == null) {
                val target = photoFile.getOrThrow()
                val sessionId = settings.count
                // camera.focusing is set before the call, so a repeated press fails the
                // !camera.focusing guard while this photo is pending. It is cleared here only when
                // the call fails.
                camera.focusing = true
                errorMessage.value = null
                val takeResult = runCatching {
                    // The target file, the main-thread executor and a LoadAvatarContinuation
                    // carrying the session id, file and shared states are passed to controller.F.
                    controller.F(
                        m2.m_2(target),
                        ContextCompat.getMainExecutor(context),
                        LoadAvatarContinuation(
                            camera = camera,
                            settings = settings,
                            captureSessionId = sessionId,
                            target = target,
                            context = context,
                            stopper = stopper,
                            isLoading = isLoading,
                            hasPermission = hasPermission,
                            isCapturing = isCapturing,
                            captureResult = captureResult,
                            saveState = saveState,
                            errorMessage = errorMessage,
                        ),
                    )
                }
                // Resetting focusing and deleting the target lets the next press try again.
                if (takeResult.exceptionOrNull() != null) {
                    camera.focusing = false
                    target.delete()
                    errorMessage.value = "Couldn't take the photo. Please try again."
                }
            } else {
                errorMessage.value = "Couldn't create a photo. Check free storage and try again."
            }
        }
    }
}
