// Stand-in: Coil 2's coil.size.Size under the minified name ra.g_2: a small class around the real size, since the
// minified callers read ra.g_2.c (Size.ORIGINAL) and a/b (width/height) without imports.
package ra

import coil.size.Dimension
import coil.size.Size

class g_2(@JvmField val size: Size) {
    val a: Dimension get() = size.width
    val b: Dimension get() = size.height

    override fun equals(other: Any?): Boolean = other is g_2 && other.size == size
    override fun hashCode(): Int = size.hashCode()
    override fun toString(): String = size.toString()

    companion object {
        @JvmField val c = g_2(Size.ORIGINAL)
    }
}
