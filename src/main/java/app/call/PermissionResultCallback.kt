/*
 * Handles the result map of a permission request for a conference (nonzero kind) or a one-to-one
 * call (kind 0). Microphone counts as granted when the map says true or the context already holds
 * it; camera is checked the same way but only for a video call. Each branch acts only while the
 * live manager state is still waiting on permissions. A full grant launches the connect step on
 * the manager's scope; a refusal fails an outgoing call and declines or hangs up an incoming one.
 */
package app.call

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import app.story.BackgroundTasks
import kotlinx.coroutines.launch

class PermissionResultCallback(
    val context: Context, val state: x2.c1_2<*>, val kind: Int
) : Function1<Map<String, Boolean>, Unit> {

    override fun invoke(results: Map<String, Boolean>) {
        if (kind != 0) {
            val audioGranted = results[Manifest.permission.RECORD_AUDIO] == true ||
                r5.b_2.a(context, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
            // An audio-only conference gets videoGranted true without looking at CAMERA.
            val videoGranted = !(state.value as ConferenceState).isVideo ||
                results[Manifest.permission.CAMERA] == true ||
                r5.b_2.a(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
            val allGranted = audioGranted && videoGranted
            val current = ConferenceManager.state.value
            // Results arriving after the conference has left the Permission phase are ignored.
            if (current.phase != CallDirection.Permission) return@invoke
            if (!allGranted) {
                val suffix =
                    if (current.isVideo) " and camera" else ""
                if (current.outgoing) ConferenceManager.failCall(
                    "Microphone$suffix permission is required."
                ) else ConferenceManager.declineCurrentCall()
            } else {
                ConferenceManager.scope.launch(block = BackgroundTasks(current, null, 19))
            }
            return@invoke
        }
        val normalized =
            results[Manifest.permission.RECORD_AUDIO] == true ||
                r5.b_2.a(context, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED
        val videoGranted = !(state.value as CallState).isVideo ||
            results[Manifest.permission.CAMERA] == true ||
            r5.b_2.a(context, Manifest.permission.CAMERA) ==
            PackageManager.PERMISSION_GRANTED
        val allGranted = normalized && videoGranted
        // Direction comes from the passed state, but the phase and direction are rechecked on
        // CallManager.callState before acting.
        if ((state.value as CallState).outgoing) {
            val current = CallManager.callState.value
            // Acts only if the live call is still Requesting and outgoing, so a stale result
            // cannot restart a finished call.
            if (current.phase == CallStatus.Requesting && current.outgoing) if (!allGranted) {
                CallManager.setCallFailed(
                    "Microphone" + (if (current.isVideo) " and camera" else "") +
                        " permission is required."
                )
            } else {
                // The last ConnectLambda argument is 1 here and 0 in the incoming branch.
                CallManager.scope.launch(block = ConnectLambda(current, null, 1))
            }
        } else {
            val current = CallManager.callState.value
            if (current.phase == CallStatus.Requesting && !current.outgoing) if (!allGranted) {
                CallManager.hangUp()
            } else {
                CallManager.scope.launch(block = ConnectLambda(current, null, 0))
            }
        }
    }
}
