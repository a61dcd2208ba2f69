package app.call

import android.content.Context
import app.call.controls.CallActionReference
import org.webrtc.SurfaceViewRenderer

// What the call screen (CallUiKt) asks of CallManager beyond placing, answering and ending a call:
// the permission result, the in-call toggles and the video renderers. Each acts on the live call
// state and on the call's CallSession.

/** Every attempt has its own call id (requestCallPermission reserves a fresh one). */
val CallState.attemptId: String get() = callId

/** The moment the call became active, when known. */
val CallState.connectedAt: Long? get() = activeStartedAtMillis.takeIf { it > 0L }

/** The link is weak or lost while the call is active. */
val CallState.reconnecting: Boolean get() = weakNetworkWarningVisible

/**
 * The answer to the screen's permission prompt, as the first commit's PermissionResultCallback (kind 0,
 * one-to-one calls) takes it, with the call state as the screen holds it: a permission already held
 * counts as granted, the camera only for video; a result for a call that has left Requesting is
 * ignored. Granted: an outgoing call is placed, an incoming one answered (ConnectLambda). Refused: an
 * outgoing call fails naming what is missing, an incoming one is hung up.
 */
fun CallManager.onPermissionsResult(context: Context, results: Map<String, Boolean>) =
    PermissionResultCallback(context, x2.MutableStateJoin(callState.value), 0).invoke(results)

/**
 * Accept on the incoming-call screen: as the first commit's other incoming path (refreshCallIfRinging),
 * the call first asks for the microphone (Requesting); onPermissionsResult then answers it.
 */
fun CallManager.answerCall(@Suppress("UNUSED_PARAMETER") isVideo: Boolean) {
    val current = callState.value
    if (current.phase == CallPhase.Incoming) callState.value = current.copy(phase = CallPhase.Requesting)
}

// The in-call toggles are the first commit's CallActionReference kinds 6-8 (mic, speaker, camera).
fun CallManager.toggleMicrophone() { CallActionReference(6).invoke() }

fun CallManager.toggleSpeaker() { CallActionReference(7).invoke() }

fun CallManager.toggleCamera() { CallActionReference(8).invoke() }

/** The incoming call's Decline, under the name CallActionReference kind 11 calls. */
fun CallManager.decline() = declineCall()

/**
 * Front/back, as the first commit's CameraSwitchFunction (the CallManager::switchCamera reference, kind 1)
 * does it; CameraSwitchListener then mirrors the local preview for the front camera only.
 */
fun CallManager.switchCamera() = CameraSwitchFunction(1).invoke()

/** The local preview: drawn on the session's EGL context, mirrored for the front camera. */
fun CallManager.attachLocalRenderer(renderer: SurfaceViewRenderer) {
    val session = peerSession ?: return
    renderer.init(session.eglBase.eglBaseContext, null)
    renderer.setMirror(session.frontCamera)
    session.localRenderers.add(renderer)
    session.localVideoTrack?.addSink(renderer)
}

/** The peer's video; a renderer attached before the track arrives gets it in PeerObserver2.onAddTrack. */
fun CallManager.attachRemoteRenderer(renderer: SurfaceViewRenderer) {
    val session = peerSession ?: return
    renderer.init(session.eglBase.eglBaseContext, null)
    session.remoteRenderers.add(renderer)
    session.remoteVideoTrack?.addSink(renderer)
}

/** The first commit's disposer of a call video view (VideoRendererDisposer, local or remote). */
fun CallManager.releaseLocalRenderer(renderer: SurfaceViewRenderer) = VideoRendererDisposer(renderer, true).dispose()

fun CallManager.releaseRemoteRenderer(renderer: SurfaceViewRenderer) = VideoRendererDisposer(renderer, false).dispose()
