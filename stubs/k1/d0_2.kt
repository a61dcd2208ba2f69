// Stand-in: animation's ContentTransform under the minified name k1.d0_2: the enter and exit transitions of
// AnimatedContent, with z-index and size transform; d is the size transform. real() is the real ContentTransform.
package k1

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform

class d0_2(
    @JvmField val a: q0_2,
    @JvmField val b: r0_2,
    @JvmField var c: Float,
    @JvmField var d: SizeTransform?,
) {
    /** ContentTransform(enter, exit, zIndex, sizeTransform) with R8's default mask (bit 2 zIndex, bit 3 sizeTransform). */
    constructor(enter: q0_2, exit: r0_2, zIndex: Float, sizeTransform: SizeTransform?, mask: Int) :
        this(enter, exit, if (mask and 4 != 0) 0f else zIndex, if (mask and 8 != 0) SizeTransform() else sizeTransform)

    fun real(): ContentTransform = ContentTransform(a.real, b.real, c, d)
}
