// Stand-in: camera-video encoder names that app.dispatch5.TypedDelegate reads: CodecHelper.findCodecInfo =
// CodecUtil.findCodecAndGetCodecInfo (by media type); TaskKey = an input buffer request in flight
// (task.BufferRequest, the set task.ActionLambda keeps).
package encoder

import android.media.MediaCodecInfo
import androidx.camera.video.internal.utils.CodecUtil

object CodecHelper {
    @JvmStatic fun findCodecInfo(mediaType: String): MediaCodecInfo = CodecUtil.findCodecAndGetCodecInfo(mediaType)
}

typealias TaskKey = task.BufferRequest
