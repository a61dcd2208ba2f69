package app.story

import android.Manifest
import android.content.Context

/** The conference's permission request (ScreenContentLambda kind 2): [launcher] asks for the camera and microphone. */
class PermissionRequestAction(@JvmField val context: Context, @JvmField val launcher: e.m_2) : () -> Unit {
    override fun invoke() {
        launcher.F(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO))
    }
}
