// Stand-in: the first commit's app.telemetry.CallbackAdapter, an R8 pool constructed with a kind (app.task.
// MessageProcessor's 25, app.functions.UserTokenHandler's 29, the latter still out), as app.ui2.GestureCallback
// reads it: a value its drag start hands on (app.icons.CallbackDefaults.defaultAdapter). Kind 25 is
// BaseGlShaderProgram's default error listener (it logs the error); the other kinds' bodies come with their callers' files.
package app.telemetry

import android.util.Log
import androidx.media3.common.VideoFrameProcessingException
import androidx.media3.effect.GlShaderProgram

open class CallbackAdapter(@JvmField val kind: Int) : GlShaderProgram.ErrorListener {
    override fun onError(videoFrameProcessingException: VideoFrameProcessingException) {
        if (kind == 25) {
            Log.e("BaseGlShaderProgram", "Exception caught by default BaseGlShaderProgram errorListener.", videoFrameProcessingException)
        }
    }
}
