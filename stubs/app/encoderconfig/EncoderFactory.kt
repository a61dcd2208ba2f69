// Stand-in: camera-video's encoder-config resolution under invented names (story CallOperationTask's encoder case,
// the first commit's copy of VideoEncoderSession.configure): EncoderFactory.selectProfile = VideoConfigUtil
// .resolveVideoMimeInfo, ProfileConfigSupplier =
// VideoEncoderConfigVideoProfileResolver (the trailing kind of the R8 pool dropped), DefaultConfigSupplier =
// VideoEncoderConfigDefaultResolver.
package app.encoderconfig

import android.util.Range
import android.util.Size
import androidx.camera.core.DynamicRange
import androidx.camera.core.impl.EncoderProfilesProxy
import androidx.camera.core.impl.Timebase
import androidx.camera.video.MediaSpec
import androidx.camera.video.VideoSpec
import androidx.camera.video.internal.VideoValidatedEncoderProfilesProxy
import androidx.camera.video.internal.config.VideoConfigUtil
import androidx.camera.video.internal.config.VideoEncoderConfigDefaultResolver
import androidx.camera.video.internal.config.VideoEncoderConfigVideoProfileResolver
import androidx.camera.video.internal.config.VideoMimeInfo

object EncoderFactory {
    @JvmStatic
    fun selectProfile(mediaSpec: MediaSpec, dynamicRange: DynamicRange, profiles: VideoValidatedEncoderProfilesProxy?): VideoMimeInfo =
        VideoConfigUtil.resolveVideoMimeInfo(mediaSpec, dynamicRange, profiles)
}

/**
 * The kind argument is ignored: the resolver gets only the other seven arguments, which match the
 * parameters of camera-video's VideoEncoderConfigVideoProfileResolver constructor.
 */
@Suppress("UNUSED_PARAMETER")
fun ProfileConfigSupplier(
    mimeType: String, timebase: Timebase, videoSpec: VideoSpec, resolution: Size,
    profile: EncoderProfilesProxy.VideoProfileProxy, dynamicRange: DynamicRange, frameRate: Range<Int>, kind: Int,
) = VideoEncoderConfigVideoProfileResolver(mimeType, timebase, videoSpec, resolution, profile, dynamicRange, frameRate)

fun DefaultConfigSupplier(
    mimeType: String, timebase: Timebase, videoSpec: VideoSpec, resolution: Size, dynamicRange: DynamicRange,
    frameRate: Range<Int>,
) = VideoEncoderConfigDefaultResolver(mimeType, timebase, videoSpec, resolution, dynamicRange, frameRate)
