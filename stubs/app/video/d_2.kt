// Stand-in: Media3's MediaCodecUtil.MediaCodecListCompat (private in Media3) under the minified name
// app.video.d_2, with the callers' minified members: i = getCodecCount, b = getCodecInfoAt,
// f = isFeatureSupported(feature, mimeType, capabilities), h = isFeatureRequired, k = secureDecodersExplicit.
package app.video

import android.media.MediaCodecInfo

interface d_2 {
    fun i(): Int
    fun b(index: Int): MediaCodecInfo
    fun f(feature: String, mimeType: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
    fun h(feature: String, capabilities: MediaCodecInfo.CodecCapabilities): Boolean
    fun k(): Boolean
}
