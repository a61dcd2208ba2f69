// Stand-in: Media3's MediaItem.ClippingConfiguration.Builder under the minified name g7.d0_2, which the minified code
// fills itself: a = the start ms, a(end) sets the end ms, c/d/e = relative to the live window / relative to the
// default position / starts at a key frame.
package g7

import androidx.media3.common.C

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
