// Stand-in: Compose UI's Alignment types under the minified names l3.j_2 (Alignment), l3.i_2
// (Alignment.Vertical), l3.h_2 (Alignment.Horizontal), and Alignment.Companion as l3.c_2, whose static
// fields keep the companion's declaration order (a TopStart .. i BottomEnd, j Top, k CenterVertically,
// l Bottom, m Start, n CenterHorizontally, o End). Each minified type IS the real one (it extends it),
// so the values go straight to real layouts; AlignmentJoin wraps a real alignment.
package l3

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection

interface j_2 : Alignment {
    /** align(size, space, layoutDirection) on packed IntSizes, the IntOffset packed. */
    fun a(size: Long, space: Long, layoutDirection: LayoutDirection): Long =
        align(IntSize((size shr 32).toInt(), size.toInt()), IntSize((space shr 32).toInt(), space.toInt()), layoutDirection).let {
            (it.x.toLong() shl 32) or (it.y.toLong() and 0xffffffffL)
        }
}
interface i_2 : Alignment.Vertical {
    /** align(size, space). */
    fun a(size: Int, space: Int): Int = align(size, space)
}
interface h_2 : Alignment.Horizontal

/** A real alignment seen as the minified types. */
class AlignmentJoin private constructor(@JvmField val real: Any) : j_2, i_2, h_2,
    app.modifier.AlignmentValues,
    l3.HorizontalAlignment,
    ui.HorizontalAlignment,
    l3.VerticalAlignment,
    app.ui.VerticalAlignment,
    modifier.VerticalAlignment,
    l3.BoxAlignment,
    app.ui.Alignment2,
    app.layout.Alignment2,
    ui.Alignments,
    app.ui.Alignments,
    app.ui.Alignment,
    ui.Alignment,
    l3.Alignment,
    l3.Alignments,
    modifier.Alignment,
    uicore.Alignment,
    app.modifier.Alignment,
    app.modifier.Alignments {
    override fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset =
        (real as Alignment).align(size, space, layoutDirection)

    override fun align(size: Int, space: Int): Int = (real as Alignment.Vertical).align(size, space)

    override fun align(size: Int, space: Int, layoutDirection: LayoutDirection): Int =
        (real as Alignment.Horizontal).align(size, space, layoutDirection)

    override fun equals(other: Any?) = other is AlignmentJoin && other.real == real || other == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()

    companion object {
        @JvmStatic fun wrap(a: Alignment): j_2 = a as? j_2 ?: AlignmentJoin(a)
        @JvmStatic fun wrap(a: Alignment.Vertical): i_2 = a as? i_2 ?: AlignmentJoin(a)
        @JvmStatic fun wrap(a: Alignment.Horizontal): h_2 = a as? h_2 ?: AlignmentJoin(a)
    }
}

object c_2 {
    @JvmField val a: j_2 = AlignmentJoin.wrap(Alignment.TopStart)
    @JvmField val b: j_2 = AlignmentJoin.wrap(Alignment.TopCenter)
    @JvmField val c: j_2 = AlignmentJoin.wrap(Alignment.TopEnd)
    @JvmField val d: j_2 = AlignmentJoin.wrap(Alignment.CenterStart)
    @JvmField val e: j_2 = AlignmentJoin.wrap(Alignment.Center)
    @JvmField val f: j_2 = AlignmentJoin.wrap(Alignment.CenterEnd)
    @JvmField val g: j_2 = AlignmentJoin.wrap(Alignment.BottomStart)
    @JvmField val h: j_2 = AlignmentJoin.wrap(Alignment.BottomCenter)
    @JvmField val i: j_2 = AlignmentJoin.wrap(Alignment.BottomEnd)
    @JvmField val j: i_2 = AlignmentJoin.wrap(Alignment.Top)
    @JvmField val k: i_2 = AlignmentJoin.wrap(Alignment.CenterVertically)
    @JvmField val l: i_2 = AlignmentJoin.wrap(Alignment.Bottom)
    @JvmField val m: h_2 = AlignmentJoin.wrap(Alignment.Start)
    @JvmField val n: h_2 = AlignmentJoin.wrap(Alignment.CenterHorizontally)
    @JvmField val o: h_2 = AlignmentJoin.wrap(Alignment.End)
}
