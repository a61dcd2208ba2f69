// Stand-in: camera-video's VideoEncoderInfoImpl(codecInfo, mediaType) constructor (package-private) under the name
// codec.EncoderInfoFactory.create, reached by reflection.
package codec

import android.media.MediaCodecInfo
import androidx.camera.video.internal.encoder.VideoEncoderInfoImpl
import java.lang.reflect.InvocationTargetException

/**
 * Builds the real encoder info through its package-private constructor by reflection, rethrowing
 * any exception the constructor throws unwrapped.
 */
object EncoderInfoFactory {
    @JvmStatic fun create(codecInfo: MediaCodecInfo, mediaType: String?): VideoEncoderInfoImpl {
        val constructor = VideoEncoderInfoImpl::class.java.getDeclaredConstructor(MediaCodecInfo::class.java, String::class.java)
        constructor.isAccessible = true
        try {
            return constructor.newInstance(codecInfo, mediaType)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }
}
