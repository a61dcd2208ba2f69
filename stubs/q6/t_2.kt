// Stand-in: the R8-merged builder pool q6.t_2; kind 7 is CameraX's VideoSpec builder: b = quality selector,
// c = encode frame rate, d = bitrate range, e = aspect ratio, m() = build. The aspect ratio setter is not public
// in CameraX, so the builder's own default stands (the only value the callers copy into it).
package q6

import android.util.Range
import androidx.camera.video.QualitySelector
import androidx.camera.video.VideoSpec

class t_2(private val kind: Int) {
    /** Kind 11: transport-runtime's WorkInitializer_Factory (executor, event store, work scheduler, guard providers). */
    @JvmField var providers: Array<Any?> = emptyArray()

    constructor(kind: Int, a: Any?, b: Any?, c: Any?, d: Any?) : this(kind) {
        providers = arrayOf(a, b, c, d)
    }

    @JvmField var b: QualitySelector? = null
    @JvmField var c: Int = VideoSpec.ENCODE_FRAME_RATE_AUTO
    @JvmField var d: Range<Int> = VideoSpec.BITRATE_RANGE_AUTO
    @JvmField var e: Int = -1

    fun m(): VideoSpec {
        require(kind == 7) { "q6.t_2 kind $kind" }
        return VideoSpec.builder()
            .setQualitySelector(b ?: VideoSpec.QUALITY_SELECTOR_AUTO)
            .setEncodeFrameRate(c)
            .setBitrate(d)
            .build()
    }
}
