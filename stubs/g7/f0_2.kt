// Stand-in: Media3's MediaItem.ClippingConfiguration under the minified name g7.f0_2, made from a g7.d0_2:
// a() = buildUpon, toReal() = the real configuration.
package g7

import androidx.media3.common.MediaItem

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
