// Stand-in: Media3's MediaItem.LiveConfiguration under the minified name g7.j0_2: its parts; toReal() = the real
// configuration.
package g7

import androidx.media3.common.MediaItem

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
