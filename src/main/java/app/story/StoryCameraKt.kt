/*
 * Builds a story camera screen in Compose and the helpers that keep its camera session consistent.
 * StoryCameraScreen holds a long list of remembered state holders and hands the same holders to
 * its effect objects, launcher callbacks and the content lambda, so they all read and write one
 * shared set of values. A FlagCounter session carries a generation number: resetCameraSession
 * increments it, and async paths such as handleCapturedFile and requestZoom capture it, so work
 * begun in an older session can be told apart. dismissCamera runs the reset once and then runs the
 * close action. The remaining functions read or write single flags, host the preview or a view
 * effect, or create cache files for captures.
 */
@file:JvmName("StoryCameraKt")
package app.story

import android.content.Context
import android.net.Uri
import android.view.View

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

import java.io.File
import java.util.UUID

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

import app.bringintoview.ScopedTaskLambda
import app.chat.ChatUtils2
import app.chat.StoryCameraController
import app.effects.EffectRunner
import app.lambdas.SharedLambdas
import app.util2.MathHelpers
import androidx.lifecycle.a
import androidx.lifecycle.m
import androidx.lifecycle.u

fun StoryCameraScreen(
    onCaptured: (Uri) -> Unit,
    onPickMedia: (Uri) -> Unit,
    onDismiss: () -> Unit,
    isActive: Boolean,
    composer: x2.s_2,
    changed: Int
) {
    composer.e0(1540352386)
    // Bit flags telling which parameters changed since the last composition
    val dirty = changed or (if (composer.i(onCaptured)) 4 else 2) or (if (composer.i(onPickMedia)) 32 else 16) or
        (if (composer.i(onDismiss)) 256 else 128) or (if (composer.h(isActive)) 2048 else 1024)
    // The second argument is false only when the masked bits equal 1170 (1024+128+16+2), meaning
    // every one of the four checks above took its else value and bit 1 is clear. For example, with
    // changed = 0 and no parameter changed, dirty = 2|16|128|1024 = 1170, so the else branch at
    // the end runs.
    if (composer.T(dirty and 1, (dirty and 0x493) != 1170)) {
        val context = composer.k(LocalContext) as Context
        val lifecycleOwner = composer.k(y6.d_2.a) as androidx.lifecycle.x_2
        // Each remembered value below follows the same pattern: read a slot, compare it with the
        // empty marker x2.o_2.a, and only on a match create a fresh holder and write it back with
        // n0. The slots are read in a fixed order, so adding, removing or reordering a block
        // shifts every later slot.
        var slot = composer.Q()
        val empty = x2.o_2.a
        if (slot == empty) {
            slot = x2.m0.j(EmptyCoroutineContext, composer)
            composer.n0(slot)
        }
        val scope = slot as CoroutineScope
        val hapticFeedback = composer.k(m4.q1_2.l) as a4.a_2
        val currentOnCaptured = x2.j_2.A(onCaptured, composer)
        val currentOnPickMedia = x2.j_2.A(onPickMedia, composer)
        val currentOnDismiss = x2.j_2.A(onDismiss, composer)
        slot = composer.Q()
        if (slot == empty) {
            // The initial permission value is whether this check for android.permission.CAMERA
            // returns 0. Later changes come through the permission Callback2 and the lifecycle
            // handler, which both receive this holder.
            slot = x2.j_2.s(r5.b_2.a(context, "android.permission.CAMERA") == 0)
            composer.n0(slot)
        }
        val permissionState = slot as x2.c1_2<Boolean>
        slot = composer.Q()
        if (slot == empty) {
            // This value is taken from the lifecycle owner only once, when the slot is empty.
            // After that, resumedState changes only through code that receives the holder, such as
            // DisposableEffectHandler.
            slot = x2.j_2.s(lifecycleOwner.m().u().a(androidx.lifecycle.p_2.RESUMED))
            composer.n0(slot)
        }
        val resumedState = slot as x2.c1_2<Boolean>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s(false)
            composer.n0(slot)
        }
        val closingState = slot as x2.c1_2<Boolean>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s<String?>(null)
            composer.n0(slot)
        }
        val errorMessageState = slot as x2.c1_2<String?>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s(false)
            composer.n0(slot)
        }
        val pickingMediaState = slot as x2.c1_2<Boolean>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s(false)
            composer.n0(slot)
        }
        val switchingLensState = slot as x2.c1_2<Boolean>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s(false)
            composer.n0(slot)
        }
        val takingPhotoState = slot as x2.c1_2<Boolean>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s(false)
            composer.n0(slot)
        }
        val savingCaptureState = slot as x2.c1_2<Boolean>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s<File?>(null)
            composer.n0(slot)
        }
        val pendingCaptureFileState = slot as x2.c1_2<File?>
        slot = composer.Q()
        // Unlike the other blocks, this one does not call n0 here. The new holder comes from
        // MathHelpers.addFloatElement, which is given the composer; the same applies to the
        // addIntElement holders further down.
        val lensRotation = (if (slot == empty) MathHelpers.addFloatElement(0f, composer) else slot) as x2.h1_2
        slot = composer.Q()
        if (slot == empty) {
            slot = l1.d_2.a(0f)
            composer.n0(slot)
        }
        val flashAlpha = slot as l1.c_2
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s(false)
            composer.n0(slot)
        }
        val countingDownState = slot as x2.c1_2<Boolean>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s<Job?>(null)
            composer.n0(slot)
        }
        val timerJobState = slot as x2.c1_2<Job?>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s<Any?>(null)
            composer.n0(slot)
        }
        val timerTextState = slot as x2.c1_2<Any?>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s<Int?>(null)
            composer.n0(slot)
        }
        val recordingSecondsState = slot as x2.c1_2<Int?>
        slot = composer.Q()
        val previewVersion = (if (slot == empty) MathHelpers.addIntElement(0, composer) else slot) as x2.i1_2
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s(false)
            composer.n0(slot)
        }
        val holdingShutterState = slot as x2.c1_2<Boolean>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s(false)
            composer.n0(slot)
        }
        val startingRecordingState = slot as x2.c1_2<Boolean>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s(false)
            composer.n0(slot)
        }
        val recordingFinishedState = slot as x2.c1_2<Boolean>
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s(false)
            composer.n0(slot)
        }
        val zoomingState = slot as x2.c1_2<Boolean>
        slot = composer.Q()
        if (slot == empty) {
            // The session object is created with active set to true. Its generation field is the
            // value that resetCameraSession increments and that handleCapturedFile and requestZoom
            // compare against.
            val counter = FlagCounter()
            slot = counter
            counter.active = true
            composer.n0(slot)
        }
        val session = slot as FlagCounter
        // The controller's boolean argument is true only while the permission flag and the resumed
        // flag are both true, so losing either one changes what is passed here.
        val camera = ChatUtils2.rememberCameraController(48, 0, composer, hasCameraPermission(permissionState) && isResumed(resumedState))
        slot = composer.Q()
        if (slot == empty) {
            slot = l1.d_2.a(0f)
            composer.n0(slot)
        }
        val exitProgress = slot as l1.c_2
        slot = composer.Q()
        if (slot == empty) {
            slot = l1.d_2.a(0f)
            composer.n0(slot)
        }
        val exitOffset = slot as l1.c_2
        val closeEffects = FlagSetter.rememberEffectRunner(54, 0, composer)
        val focusEffects = FlagSetter.rememberEffectRunner(0, 3, composer)
        val galleryEffects = FlagSetter.rememberEffectRunner(0, 3, composer)
        val captureEffects = FlagSetter.rememberEffectRunner(0, 3, composer)
        val lensEffects = FlagSetter.rememberEffectRunner(0, 3, composer)
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s<Any?>(null)
            composer.n0(slot)
        }
        val focusPointState = slot as x2.c1_2<Any?>
        slot = composer.Q()
        val focusRequestId = (if (slot == empty) MathHelpers.addIntElement(0, composer) else slot) as x2.i1_2
        slot = composer.Q()
        if (slot == empty) {
            slot = l1.d_2.a(0f)
            composer.n0(slot)
        }
        val focusIndicatorAlpha = slot as l1.c_2
        val boundCamera = camera.boundCamera()
        // zoomInfoState is rebuilt whenever the bound camera object changes. Its seed value is
        // read from the new camera's chain, which becomes null when there is no bound camera.
        val boundCameraChanged = composer.g(boundCamera)
        slot = composer.Q()
        if (boundCameraChanged || slot == empty) {
            val zoomState = boundCamera?.b()?.r()?.d() as d0.o1_2?
            slot = x2.j_2.s(zoomState)
            composer.n0(slot)
        }
        val zoomInfoState = slot as x2.c1_2<d0.o1_2?>
        slot = composer.Q()
        val shutterTapCount = (if (slot == empty) MathHelpers.addIntElement(0, composer) else slot) as x2.i1_2
        slot = composer.Q()
        val zoomRequestId = (if (slot == empty) MathHelpers.addIntElement(0, composer) else slot) as x2.i1_2
        slot = composer.Q()
        if (slot == empty) {
            slot = x2.j_2.s<Any?>(null)
            composer.n0(slot)
        }
        val zoomLabelState = slot as x2.c1_2<Any?>
        slot = composer.Q()
        if (slot == empty) {
            slot = l1.d_2.a(0f)
            composer.n0(slot)
        }
        val zoomLabelAlpha = slot as l1.c_2
        // The target of this animation is the current value of lensRotation. Code that changes
        // lensRotation therefore drives lensSwitchAngle, which is passed to the content lambda.
        val lensSwitchAngle = l1.e_2.b(
            lensRotation.g(),
            l1.d_2.l(360, 0, l1.x_2.a, 2),
            "Story lens switch",
            composer,
            3072,
            20
        )

        val permissionContract = i.a_2(3)
        slot = composer.Q()
        if (slot == empty) {
            slot = Callback2(permissionState, errorMessageState, 0)
            composer.n0(slot)
        }
        // Both launchers use Callback2 objects that share errorMessageState. The mode argument (0
        // for permission, 2 for media) is the only thing that differs between them.
        val permissionLauncher = android.support.v4.media.session.c_2.L(permissionContract, slot as Callback2, composer, 48)
        val mediaContract = i.a_2(3)
        slot = composer.Q()
        if (slot == empty) {
            slot = Callback2(pickingMediaState, errorMessageState, 2)
            composer.n0(slot)
        }
        val mediaLauncher = android.support.v4.media.session.c_2.L(mediaContract, slot as Callback2, composer, 48)

        val launchChanged = composer.i(exitProgress) or composer.i(permissionLauncher)
        slot = composer.Q()
        if (launchChanged || slot == empty) {
            slot = ScopedTaskLambda(exitProgress, permissionLauncher, permissionState, null, 1)
            composer.n0(slot)
        }
        // Keyed on Unit, so this task is started once and is not restarted when the values it
        // captured are replaced. A new ScopedTaskLambda is still remembered whenever exitProgress
        // or permissionLauncher changes.
        x2.m0.g(Unit, slot as ScopedTaskLambda, composer)

        val previewChanged = composer.g(camera) or composer.i(lifecycleOwner)
        slot = composer.Q()
        if (previewChanged || slot == empty) {
            slot = PreviewHostLambda(camera, lifecycleOwner, recordingSecondsState, holdingShutterState, recordingFinishedState, previewVersion, 0)
            composer.n0(slot)
        }
        // This effect is keyed on the camera and the lifecycle owner. Switching either one
        // disposes the old PreviewHostLambda effect and creates a new one.
        x2.m0.b(camera, lifecycleOwner, slot as PreviewHostLambda, composer)

        val lifecycleChanged = composer.i(context) or composer.i(session) or composer.g(camera) or
            composer.g(currentOnDismiss) or composer.i(lifecycleOwner)
        slot = composer.Q()
        if (lifecycleChanged || slot == empty) {
            slot = DisposableEffectHandler(
                lifecycleOwner, context, permissionState, resumedState, session, camera, timerJobState,
                recordingSecondsState, recordingFinishedState, countingDownState, timerTextState, holdingShutterState,
                startingRecordingState, zoomingState, zoomRequestId, zoomLabelState, pendingCaptureFileState,
                savingCaptureState, pickingMediaState, closingState, currentOnDismiss
            )
            composer.n0(slot)
        }
        // DisposableEffectHandler receives almost every session holder plus currentOnDismiss, so
        // it can reset and close the session from lifecycle events. Its remembered instance is
        // rebuilt when the context, session, camera, dismiss callback or owner changes.
        x2.m0.b(lifecycleOwner, camera, slot as DisposableEffectHandler, composer)

        val zoomObserverChanged = composer.i(boundCamera) or composer.g(zoomInfoState) or composer.i(lifecycleOwner)
        slot = composer.Q()
        if (zoomObserverChanged || slot == empty) {
            slot = ChannelData(boundCamera, lifecycleOwner, zoomInfoState, 0)
            composer.n0(slot)
        }
        x2.m0.b(boundCamera, lifecycleOwner, slot as ChannelData, composer)

        // The reset effect restarts when any of these five keys changes: the bound camera, lens
        // facing, active flag, resumed flag or closing flag. Its ChannelData lambda is recreated
        // only when the bound camera changes.
        val zoomResetKeys = arrayOf<Any?>(boundCamera, camera.lensFacing(), isActive, isResumed(resumedState), isClosing(closingState))
        val zoomResetChanged = composer.i(boundCamera)
        slot = composer.Q()
        if (zoomResetChanged || slot == empty) {
            slot = ChannelData(zoomRequestId, zoomLabelState, boundCamera)
            composer.n0(slot)
        }
        x2.m0.d(zoomResetKeys, slot as ChannelData, composer)

        // Each increment of zoomRequestId restarts this keyed effect, which receives
        // zoomLabelAlpha and zoomLabelState. The focus effect below works the same way through
        // focusRequestId.
        val zoomRequestKey = zoomRequestId.g()
        val zoomLabelChanged = composer.i(zoomLabelAlpha)
        slot = composer.Q()
        if (zoomLabelChanged || slot == empty) {
            slot = CallManager2(zoomLabelAlpha, zoomLabelState, null, 0)
            composer.n0(slot)
        }
        x2.m0.g(zoomRequestKey, slot as CallManager2, composer)

        val focusRequestKey = focusRequestId.g()
        val focusChanged = composer.i(focusIndicatorAlpha)
        slot = composer.Q()
        if (focusChanged || slot == empty) {
            slot = ScopedTaskLambda(focusIndicatorAlpha, focusRequestId, focusPointState, null, 2)
            composer.n0(slot)
        }
        x2.m0.g(focusRequestKey, slot as ScopedTaskLambda, composer)

        // True only when the whole chain is non-null and ends in true. With no bound camera, the
        // flag is false.
        val hasFlashUnit = camera.boundCamera()?.b()?.n() == true

        val status = camera.errorMessage.value
        val statusChanged = composer.g(camera)
        slot = composer.Q()
        if (statusChanged || slot == empty) {
            slot = androidx.lifecycle.r_2(camera, errorMessageState, null, 1)
            composer.n0(slot)
        }
        // Keyed on the controller's current error message, so each new message restarts the r_2
        // task, which receives both the camera and errorMessageState.
        x2.m0.g(status, slot as androidx.lifecycle.r_2, composer)

        // 0x1c00 keeps bits 1024, 2048 and 4096. The value is exactly 2048 only when the isActive
        // check returned true and the caller's changed bits add nothing else in that range; in
        // that case the active-dependent lambdas below are rebuilt.
        val activeBits = dirty and 0x1c00
        val activeChanged = (activeBits == 2048) or composer.i(session) or composer.g(camera)
        slot = composer.Q()
        if (activeChanged || slot == empty) {
            slot = SyncJobLambda(
                isActive, session, camera, timerJobState, recordingSecondsState, recordingFinishedState,
                countingDownState, timerTextState, holdingShutterState, startingRecordingState, zoomingState,
                zoomRequestId, zoomLabelState, pendingCaptureFileState, savingCaptureState, pickingMediaState
            )
            composer.n0(slot)
        }
        x2.m0.g(isActive, slot as SyncJobLambda, composer)

        // The session effect restarts when any of these changes, including bindVersion. A rebind
        // that keeps the same camera object and lens still bumps the version and restarts
        // AnimationState2.
        val sessionKeys = arrayOf<Any?>(
            camera.boundCamera(),
            camera.lensFacing(),
            camera.bindVersion.g(),
            resumedState.value,
            closingState.value,
            isActive
        )
        val sessionChanged = composer.g(camera) or (activeBits == 2048)
        slot = composer.Q()
        if (sessionChanged || slot == empty) {
            slot = AnimationState2(camera, isActive, resumedState, closingState, null)
            composer.n0(slot)
        }
        x2.m0.h(sessionKeys, slot as AnimationState2, composer)

        // isBusy covers binding, recording, switching lens, taking a photo and saving a capture.
        // Any one of these blocks both media picking and the controls.
        val isBusy = camera.isBinding() || camera.isRecording() || isSwitchingLens(switchingLensState) ||
            isTakingPhoto(takingPhotoState) || isSavingCapture(savingCaptureState)
        // Media picking also needs the screen to be active, resumed, not closing and not already
        // picking. For example, an active and resumed screen whose camera is still binding gives
        // false.
        val canPickMedia = isActive && resumedState.value && !closingState.value && !isBusy &&
            !isPickingMedia(pickingMediaState)
        val canShowControls = isActive && !closingState.value && !isCountingDown(countingDownState) &&
            recordingSecondsState.value == null && !isBusy && !isPickingMedia(pickingMediaState)
        // isCameraReady is the base gate shared by the photo and recording flags: permission,
        // resumed, controller ready, not closing, no countdown, no recording seconds, not starting
        // a recording, and active.
        val isCameraReady = permissionState.value && resumedState.value && camera.isReady() && !closingState.value &&
            !isCountingDown(countingDownState) && recordingSecondsState.value == null &&
            !isStartingRecording(startingRecordingState) && isActive
        // A photo is blocked while another photo is being taken, unless the camera is recording.
        // With takingPhoto = true and recording = true, the last term is true, so a photo during a
        // recording is still allowed.
        val canTakePhoto = isCameraReady && !camera.isBinding() && !isSwitchingLens(switchingLensState) &&
            !isPickingMedia(pickingMediaState) && !isSavingCapture(savingCaptureState) &&
            (!isTakingPhoto(takingPhotoState) || camera.isRecording())
        val canStartRecording = isCameraReady && !camera.isBinding() && !isSwitchingLens(switchingLensState) &&
            !isPickingMedia(pickingMediaState) && !isSavingCapture(savingCaptureState)

        // The dismiss handler is rebuilt when isActive changes to true (activeBits equal to 2048)
        // or when any of the objects it closes over changes. It is passed to a.b_2.f together with
        // the content below.
        val dismissChanged = (activeBits == 2048) or composer.i(session) or composer.g(camera) or composer.i(scope) or
            composer.i(exitProgress) or composer.i(exitOffset) or composer.g(currentOnDismiss) or composer.g(closeEffects)
        slot = composer.Q()
        if (dismissChanged || slot == empty) {
            slot = FadeSequence2(
                closeEffects, session, scope, exitProgress, exitOffset, camera, closingState, timerJobState,
                recordingSecondsState, recordingFinishedState, countingDownState, timerTextState, holdingShutterState,
                startingRecordingState, zoomingState, zoomLabelState, pendingCaptureFileState, savingCaptureState,
                pickingMediaState, currentOnDismiss, zoomRequestId, isActive
            )
            composer.n0(slot)
        }
        // ContentLambda6 receives every state holder and derived flag computed above. Values such
        // as canTakePhoto are snapshots from this composition and are recomputed on each pass.
        a.b_2.f(
            slot as FadeSequence2,
            m5.w_2(false, false, null, false, false, 37),
            f3.t_2.d(
                905000843,
                ContentLambda6(
                    isActive, session, camera, scope, exitProgress, exitOffset, currentOnDismiss, closeEffects,
                    zoomingState, closingState, timerJobState, recordingSecondsState, recordingFinishedState,
                    countingDownState, timerTextState, holdingShutterState, startingRecordingState, zoomRequestId,
                    zoomLabelState, pendingCaptureFileState, savingCaptureState, pickingMediaState, boundCamera,
                    canStartRecording, context, resumedState, switchingLensState, shutterTapCount, errorMessageState,
                    flashAlpha, zoomLabelAlpha, hapticFeedback, permissionState, canShowControls, hasFlashUnit,
                    focusEffects, focusPointState, focusRequestId, permissionLauncher, focusIndicatorAlpha,
                    zoomInfoState, galleryEffects, currentOnPickMedia, canPickMedia, captureEffects, canTakePhoto,
                    mediaLauncher, currentOnCaptured, isCameraReady, lensEffects, takingPhotoState, previewVersion,
                    lensRotation, lensSwitchAngle
                ),
                composer
            ),
            composer,
            432,
            0
        )
    } else {
        composer.W()
    }
    // The restart lambda keeps the original changed value, not dirty, and is attached whether the
    // body ran or was skipped.
    composer.u()?.d = StoryCameraScreenRestart(onCaptured, onPickMedia, onDismiss, isActive, changed, 0)
}

/**
 * Resets one camera session in place. It is called by dismissCamera, which sets closing first and
 * runs the close action afterwards. Callers must pass the same holders that the screen remembered.
 */
fun resetCameraSession(
    session: FlagCounter,
    camera: StoryCameraController,
    timerJob: x2.c1_2<Job?>,
    recordingSeconds: x2.c1_2<Int?>,
    recordingFinished: x2.c1_2<Boolean>,
    countingDown: x2.c1_2<Boolean>,
    timerText: x2.c1_2<Any?>,
    holdingShutter: x2.c1_2<Boolean>,
    startingRecording: x2.c1_2<Boolean>,
    zooming: x2.c1_2<Boolean>,
    zoomRequestId: x2.i1_2,
    zoomLabel: x2.c1_2<Any?>,
    pendingCaptureFile: x2.c1_2<File?>,
    savingCapture: x2.c1_2<Boolean>,
    pickingMedia: x2.c1_2<Boolean>
) {
    // Invalidates callbacks of the previous session
    session.generation++
    timerJob.value?.cancel()
    // Recording is stopped only while seconds are being counted and the recording has not already
    // finished. This avoids a stop call on an idle or completed recording.
    if (recordingSeconds.value != null && !recordingFinished.value) {
        camera.stopRecording(null)
    }
    clearCountingDown(countingDown)
    recordingSeconds.value = null
    timerText.value = null
    holdingShutter.value = false
    startingRecording.value = false
    recordingFinished.value = false
    setZooming(zooming, false)
    // Incrementing the id means any request id captured earlier, such as the one requestZoom
    // passes to ZoomRetryTask, no longer equals the current value.
    zoomRequestId.h(zoomRequestId.g() + 1)
    zoomLabel.value = null
    // Calls on the bound camera are wrapped in runCatching so that a failing camera call cannot
    // stop the rest of the reset. The next several lines still run whatever happens here.
    runCatching { camera.boundCamera()?.a()?.e() }
    // The pending file is deleted before the holder is cleared; clearing it first would lose the
    // reference to the file.
    pendingCaptureFile.value?.delete()
    pendingCaptureFile.value = null
    savingCapture.value = false
    // recordingCancelled is set before the active recording is closed, so anything that reacts to
    // the close can see the flag.
    camera.recordingCancelled = true
    runCatching { camera.activeRecording?.close() }
    runCatching { camera.boundCamera()?.a()?.j(false) }
    pickingMedia.value = false
}

/**
 * Accepts a finished capture only for the session that started it. The caller passes the
 * generation it captured when the capture began.
 */
fun handleCapturedFile(
    session: FlagCounter,
    effects: EffectRunner,
    closing: x2.c1_2<Boolean>,
    resumed: x2.c1_2<Boolean>,
    savingCapture: x2.c1_2<Boolean>,
    pendingCaptureFile: x2.c1_2<File?>,
    resultState: x2.c1_2<Any?>,
    uri: Uri,
    file: File,
    generation: Int
) {
    // All five conditions must hold. For example, if a capture started in generation 3 and a reset
    // has since raised the counter to 4, the check fails, the action is never run, and the file is
    // deleted below. A second capture that arrives while one is already saving is also deleted.
    if (session.active && session.generation == generation && !closing.value && resumed.value && !isSavingCapture(savingCapture)) {
        savingCapture.value = true
        pendingCaptureFile.value = file
        // savingCapture and pendingCaptureFile are set before the action runs, so a reset that
        // happens in the meantime can delete the file and clear the flag.
        val action = DeleteCaptureFileAction(session, generation, file, uri, closing, resumed, pendingCaptureFile, savingCapture, resultState)
        (effects.runOnCapture as (Any?) -> Any?).invoke(action)
        return
    }
    // The capture belongs to a stale or closed session
    file.delete()
}

/**
 * Closes the camera screen at most once per closing state, resetting the session before the exit
 * runs.
 */
fun dismissCamera(
    closeEffects: EffectRunner,
    session: FlagCounter,
    scope: CoroutineScope,
    exitProgress: l1.c_2,
    exitOffset: l1.c_2,
    camera: StoryCameraController,
    closing: x2.c1_2<Boolean>,
    timerJob: x2.c1_2<Job?>,
    recordingSeconds: x2.c1_2<Int?>,
    recordingFinished: x2.c1_2<Boolean>,
    countingDown: x2.c1_2<Boolean>,
    timerText: x2.c1_2<Any?>,
    holdingShutter: x2.c1_2<Boolean>,
    startingRecording: x2.c1_2<Boolean>,
    zooming: x2.c1_2<Boolean>,
    zoomLabel: x2.c1_2<Any?>,
    pendingCaptureFile: x2.c1_2<File?>,
    savingCapture: x2.c1_2<Boolean>,
    pickingMedia: x2.c1_2<Boolean>,
    currentOnDismiss: x2.c1_2<() -> Unit>,
    zoomRequestId: x2.i1_2,
    isActive: Boolean
) {
    // A repeat call, for example a second tap on close, returns here with no further effect
    // because closing is already true.
    if (closing.value) {
        return
    }
    closing.value = true
    // The reset runs before the close action, so timers, recording and pending files are cleared
    // even when the close is deferred.
    resetCameraSession(
        session, camera, timerJob, recordingSeconds, recordingFinished, countingDown, timerText, holdingShutter,
        startingRecording, zooming, zoomRequestId, zoomLabel, pendingCaptureFile, savingCapture, pickingMedia
    )
    val closeAction = CloseAction(session, scope, exitProgress, exitOffset, currentOnDismiss, 1)
    // When the screen is active, the close action is handed to closeEffects.runOnClose. When it is
    // inactive, the action runs right away in the calling thread.
    if (isActive) {
        (closeEffects.runOnClose as (Any?) -> Any?).invoke(closeAction)
        return
    }
    closeAction.invoke()
}

/**
 * This and the getters below only read or write a single holder's value; the screen's derived
 * flags are built from them.
 */
fun isClosing(state: x2.c1_2<Boolean>): Boolean {
    return state.value
}

fun isPickingMedia(state: x2.c1_2<Boolean>): Boolean {
    return state.value
}

fun isSwitchingLens(state: x2.c1_2<Boolean>): Boolean {
    return state.value
}

fun isTakingPhoto(state: x2.c1_2<Boolean>): Boolean {
    return state.value
}

fun isSavingCapture(state: x2.c1_2<Boolean>): Boolean {
    return state.value
}

fun isCountingDown(state: x2.c1_2<Boolean>): Boolean {
    return state.value
}

fun clearCountingDown(state: x2.c1_2<Boolean>) {
    state.value = false
}

fun hasCameraPermission(state: x2.c1_2<Boolean>): Boolean {
    return state.value
}

fun isStartingRecording(state: x2.c1_2<Boolean>): Boolean {
    return state.value
}

/** Sets a flag state of the camera screen (ResetStateAction clears the closed state by it). */
fun setFlag(state: androidx.compose.runtime.MutableState<Boolean>, value: Boolean) {
    state.value = value
}

fun setZooming(state: x2.c1_2<Boolean>, zooming: Boolean) {
    state.value = zooming
}

fun isResumed(state: x2.c1_2<Boolean>): Boolean {
    return state.value
}

/**
 * Applies a zoom ratio only when the camera is bound, ready, not binding and the screen is in an
 * idle, active, permitted state. Otherwise the call does nothing and sets no error.
 */
fun requestZoom(
    camera: StoryCameraController,
    isActive: Boolean,
    session: FlagCounter,
    hasPermission: x2.c1_2<Boolean>,
    closing: x2.c1_2<Boolean>,
    countingDown: x2.c1_2<Boolean>,
    recordingSeconds: x2.c1_2<Int?>,
    startingRecording: x2.c1_2<Boolean>,
    savingCapture: x2.c1_2<Boolean>,
    switchingLens: x2.c1_2<Boolean>,
    pickingMedia: x2.c1_2<Boolean>,
    zoomRequestId: x2.i1_2,
    context: Context,
    errorMessage: x2.c1_2<String?>,
    requestedZoom: Float
) {
    val boundCamera = camera.boundCamera()
    if (boundCamera != null && isActive && hasPermission.value && !closing.value && !isCountingDown(countingDown)
        && recordingSeconds.value == null && !isStartingRecording(startingRecording) && camera.isReady() && !camera.isBinding()
        && !isSavingCapture(savingCapture) && !isSwitchingLens(switchingLens) && !isPickingMedia(pickingMedia)
    ) {
        // With no zoom state yet, or when clampZoomRatio returns null for the requested value and
        // the two bounds read from the zoom state, nothing is sent and the request id is not
        // incremented.
        val zoomState = boundCamera.b().r().d() as d0.o1_2?
        if (zoomState != null) {
            val zoomRatio = ZoomMath.clampZoomRatio(requestedZoom, zoomState.b(), zoomState.a())
            if (zoomRatio != null) {
                // The generation and the new request id are captured before the zoom call. The
                // retry listener gets both and so can tell whether a newer request or a reset has
                // happened since.
                val generation = session.generation
                zoomRequestId.h(zoomRequestId.g() + 1)
                val requestId = zoomRequestId.g()
                // Only the call that starts the zoom is guarded. The listener is attached to the
                // returned future and run on the executor obtained from the context.
                val result = runCatching { boundCamera.a().f(zoomRatio) }
                if (result.isSuccess) {
                    val future = result.getOrThrow()
                    future.addListener(
                        ZoomRetryTask(future, session, generation, requestId, camera, boundCamera, zoomRequestId, closing, errorMessage),
                        r5.b_2.c(context)
                    )
                }
                // The error message is set only when the call itself throws, not when the returned
                // future later completes.
                if (result.exceptionOrNull() != null) {
                    errorMessage.value = "Zoom couldn't change. Please try again."
                }
            }
        }
    }
}

/**
 * Hosts the camera view through l5.o_2.a with a factory that depends on the camera and a shared
 * update lambda.
 */
fun StoryCameraPreview(camera: StoryCameraController, modifier: l3.r_2, composer: x2.s_2, changed: Int) {
    composer.e0(-324731430)
    val dirty = (if (composer.g(camera)) 4 else 2) or changed
    if (composer.T(dirty and 1, (dirty and 0x13) != 18)) {
        // 0xe keeps bits 2, 4 and 8, and the result equals 4 when g(camera) returned true and
        // changed added no other bits there. Only then is a new CameraViewLambda remembered.
        val cameraChanged = (dirty and 0xe) == 4
        var factory = composer.Q()
        val empty = x2.o_2.a
        if (cameraChanged || factory == empty) {
            factory = CameraViewLambda(camera, 1)
            composer.n0(factory)
        }
        var update = composer.Q()
        // The update lambda does not depend on any parameter, so it is created once and kept for
        // every later composition.
        if (update == empty) {
            update = SharedLambdas(7)
            composer.n0(update)
        }
        l5.o_2.a(factory as CameraViewLambda, modifier, update as SharedLambdas, null, composer, 3120, 20)
    } else {
        composer.W()
    }
    composer.u()?.d = PreviewRestartLambda(camera, modifier, changed, 0)
}

fun StoryCameraViewEffect(changed: Int, composer: x2.s_2) {
    composer.e0(-1441947933)
    // The second argument is just whether changed is non-zero. With changed = 0, the else branch
    // runs.
    if (composer.T(changed and 1, changed != 0)) {
        val view = composer.k(LocalView) as View
        val viewChanged = composer.i(view)
        var effect = composer.Q()
        if (viewChanged || effect == x2.o_2.a) {
            effect = ViewEffectLambda(view, 0)
            composer.n0(effect)
        }
        // Keyed on the current view, so a different view disposes the old ViewEffectLambda effect
        // and starts a new one.
        x2.m0.c(view, effect as ViewEffectLambda, composer)
    } else {
        composer.W()
    }
    composer.u()?.d = ViewEffectRestart(changed, 0)
}

/**
 * Creates a unique file under the app's cache directory, in a subfolder named camera.
 */
fun createCaptureFile(context: Context, extension: String): File {
    val directory = File(context.cacheDir, "camera")
    // Throws when the folder is missing and cannot be created, including when a plain file already
    // has that name. Callers see an IllegalStateException rather than a later write failure.
    if (!directory.isDirectory && !directory.mkdirs()) {
        throw IllegalStateException("Camera storage is unavailable.")
    }
    // For example, extension "mp4" gives cache/camera/story_<random UUID>.mp4. The random UUID
    // keeps each name distinct, and the file itself is not created here.
    return File(directory, "story_" + UUID.randomUUID() + "." + extension)
}

/**
 * The first half of a chat row's tap in the share list (DisposableEffectLambda case 13): the held choice in [state] is
 * cleared before a thread opens, and [onCleared] is told (with null). GUESS: no file shows the body beyond its name.
 */
fun clearState(onCleared: Function1<Any?, Any?>, state: x2.c1_2<Any?>) {
    // The state is cleared before the callback runs, so the callback sees null in both the
    // argument and the state.
    state.value = null
    onCleared.invoke(null)
}

/**
 * The second half of that tap: [thread] becomes the opened one in [openedState], [onOpen] gets it and [onDismiss]
 * closes the list (as the thread list's row tap, app.actions.ThreadClickHandler, does).
 */
fun openThread(onDismiss: Function0<Any?>, onOpen: Function1<Any?, Any?>, openedState: x2.c1_2<Any?>, thread: app.chat.HomeChatThread) {
    openedState.value = thread
    onOpen.invoke(thread)
    // onDismiss runs last, so by the time the list closes the opened thread is already in
    // openedState and onOpen has run.
    onDismiss.invoke()
}
