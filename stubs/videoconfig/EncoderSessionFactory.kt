// Stand-in: camera-video's video config helpers under the name videoconfig.EncoderSessionFactory, as the
// ExtraSupportedQualityQuirk profile of app.dispatch5.TypedDelegate calls them: toEncoderConfig gives the profile's
// media type (all the codec lookup of encoder.CodecHelper reads of the config); scaleBitrate =
// VideoConfigUtil.scaleAndClampBitrate.
package videoconfig

import androidx.camera.core.impl.EncoderProfilesProxy
import androidx.camera.video.internal.config.VideoConfigUtil

object EncoderSessionFactory {
    @JvmStatic fun toEncoderConfig(profile: EncoderProfilesProxy.VideoProfileProxy): String = profile.mediaType

    @JvmStatic fun scaleBitrate(
        baseBitrate: Int, actualBitDepth: Int, baseBitDepth: Int, actualFrameRate: Int, baseFrameRate: Int,
        actualWidth: Int, baseWidth: Int, actualHeight: Int, baseHeight: Int, clampRange: android.util.Range<Int>,
    ): Int = VideoConfigUtil.scaleAndClampBitrate(
        baseBitrate, actualBitDepth, baseBitDepth, actualFrameRate, baseFrameRate,
        actualWidth, baseWidth, actualHeight, baseHeight, clampRange,
    )
}
