// Stand-in: Media3's MediaItem under the minified name g7.p0_2; p0_2(mediaId, clipping, local, live, metadata,
// requestMetadata) builds the real item from the parts (g7.f0_2, k0_2, j0_2) through the real MediaItem.Builder, as
// MediaItem.Builder.build() does (the minified code has the builder inlined).
package g7

import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata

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
