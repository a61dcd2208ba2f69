// Stand-in: the parts of Media3's MediaItem that MediaItem.Builder.build() makes, which the minified code builds
// itself (the builder inlined), under minified names in g7: g0 = DrmConfiguration.Builder (d scheme, e license
// uri), h0_2 = DrmConfiguration, d0_2 = ClippingConfiguration.Builder (a start ms, a(end) sets the end ms,
// c/d/e relative-to-live-window / relative-to-default-position / starts-at-key-frame), f0_2 = ClippingConfiguration
// (a() = buildUpon), k0_2 = LocalConfiguration, j0_2 = LiveConfiguration, l0_2.c = RequestMetadata.EMPTY,
// s0_2.x0 = MediaMetadata.EMPTY, and p0_2 = MediaItem, whose p0_2(...) builds the real item from the parts through
// the real MediaItem.Builder.
package g7

import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import java.util.UUID

class g0 {
    @JvmField var d: UUID? = null
    @JvmField var e: Uri? = null
}

class h0_2(builder: g0) {
    @JvmField val real: MediaItem.DrmConfiguration =
        MediaItem.DrmConfiguration.Builder(builder.d!!).setLicenseUri(builder.e).build()
}

class d0_2 {
    @JvmField var a: Long = 0L
    @JvmField var b: Long = C.TIME_END_OF_SOURCE
    @JvmField var c: Boolean = false
    @JvmField var d: Boolean = false
    @JvmField var e: Boolean = false

    /** setEndPositionMs. */
    fun a(endMs: Long): d0_2 {
        j7.b_2.f(endMs == C.TIME_END_OF_SOURCE || endMs >= 0L)
        b = endMs
        return this
    }
}

class f0_2(builder: d0_2) {
    private val startMs = builder.a
    private val endMs = builder.b
    private val relativeToLiveWindow = builder.c
    private val relativeToDefaultPosition = builder.d
    private val startsAtKeyFrame = builder.e

    /** buildUpon(). */
    fun a(): d0_2 = d0_2().also {
        it.a = startMs; it.b = endMs; it.c = relativeToLiveWindow; it.d = relativeToDefaultPosition; it.e = startsAtKeyFrame
    }

    fun toReal(): MediaItem.ClippingConfiguration = MediaItem.ClippingConfiguration.Builder()
        .setStartPositionMs(startMs)
        .setEndPositionMs(endMs)
        .setRelativeToLiveWindow(relativeToLiveWindow)
        .setRelativeToDefaultPosition(relativeToDefaultPosition)
        .setStartsAtKeyFrame(startsAtKeyFrame)
        .build()
}

class k0_2(
    @JvmField val uri: Uri,
    @JvmField val mimeType: String?,
    @JvmField val drm: h0_2?,
    @JvmField val ads: Any?,
    @JvmField val streamKeys: List<*>,
    @JvmField val customCacheKey: String?,
    @JvmField val subtitleConfigurations: List<*>,
    @JvmField val tag: Any?,
    @JvmField val imageDurationMs: Long,
)

class j0_2(
    @JvmField val targetOffsetMs: Long,
    @JvmField val minOffsetMs: Long,
    @JvmField val maxOffsetMs: Long,
    @JvmField val minPlaybackSpeed: Float,
    @JvmField val maxPlaybackSpeed: Float,
) {
    fun toReal(): MediaItem.LiveConfiguration = MediaItem.LiveConfiguration.Builder()
        .setTargetOffsetMs(targetOffsetMs).setMinOffsetMs(minOffsetMs).setMaxOffsetMs(maxOffsetMs)
        .setMinPlaybackSpeed(minPlaybackSpeed).setMaxPlaybackSpeed(maxPlaybackSpeed).build()
}

object l0_2 {
    @JvmField val c: MediaItem.RequestMetadata = MediaItem.RequestMetadata.EMPTY
}

object s0_2 {
    @JvmField val x0: MediaMetadata = MediaMetadata.EMPTY
}

typealias p0_2 = MediaItem

@Suppress("FunctionName", "UNCHECKED_CAST")
fun p0_2(
    mediaId: String,
    clipping: f0_2,
    local: k0_2?,
    live: j0_2,
    metadata: MediaMetadata,
    requestMetadata: MediaItem.RequestMetadata,
): MediaItem {
    val builder = MediaItem.Builder()
        .setMediaId(mediaId)
        .setClippingConfiguration(clipping.toReal())
        .setLiveConfiguration(live.toReal())
        .setMediaMetadata(metadata)
        .setRequestMetadata(requestMetadata)
    if (local != null) {
        builder.setUri(local.uri)
            .setMimeType(local.mimeType)
            .setDrmConfiguration(local.drm?.real)
            .setStreamKeys(local.streamKeys as List<androidx.media3.common.StreamKey>)
            .setCustomCacheKey(local.customCacheKey)
            .setSubtitleConfigurations(local.subtitleConfigurations as List<MediaItem.SubtitleConfiguration>)
            .setTag(local.tag)
            .setImageDurationMs(local.imageDurationMs)
    }
    return builder.build()
}
