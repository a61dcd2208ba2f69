// Stand-in: Compose UI layout types under minified names. j4.u0_2 IS MeasurePolicy and j4.b1_2 IS
// ContentScale (typealiases; Java callers name the real types); j4.k_2 = ContentScale.Companion in its
// declaration order (a Crop, b Fit, c FillHeight, d FillWidth, e Inside, f None, g FillBounds);
// j4.z_2 = LayoutCoordinates (an interface extending the real one: L = localToRoot, E =
// localBoundingBoxOf, k = isAttached, n = size; LayoutCoordinatesJoin wraps the real one); j4.c0_2 = the layout helpers R8 merged
// (l onGloballyPositioned, m onSizeChanged, e boundsInWindow, g findRootCoordinates, j layout). All hand on to
// androidx.compose.ui.layout.
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package j4

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onSizeChanged
import l3.ModifierJoin
import l3.r_2

typealias u0_2 = androidx.compose.ui.layout.MeasurePolicy
typealias b1_2 = ContentScale
/** Placeable.PlacementScope under the minified name j4.i1_2 (callers cast to it). */
typealias i1_2 = androidx.compose.ui.layout.Placeable.PlacementScope

object k_2 {
    @JvmField val a: ContentScale = ContentScale.Crop
    @JvmField val b: ContentScale = ContentScale.Fit
    @JvmField val c: ContentScale = ContentScale.FillHeight
    @JvmField val d: ContentScale = ContentScale.FillWidth
    @JvmField val e: ContentScale = ContentScale.Inside
    @JvmField val f: ContentScale = ContentScale.None
    @JvmField val g: ContentScale = ContentScale.FillBounds
}

interface z_2 : LayoutCoordinates {
    /** isAttached. */
    fun k(): Boolean = isAttached

    /** size (the packed IntSize). */
    fun n(): Long = size.packedValue

    /** localToRoot(relativeToLocal), packed. */
    fun L(relativeToLocal: Long): Long = localToRoot(Offset(relativeToLocal)).packedValue

    /** localBoundingBoxOf(sourceCoordinates, clipBounds). */
    fun E(sourceCoordinates: LayoutCoordinates, clipBounds: Boolean): r3.c_2 =
        r3.c_2(localBoundingBoxOf(LayoutCoordinatesJoin.unwrap(sourceCoordinates), clipBounds))
}

class LayoutCoordinatesJoin private constructor(@JvmField val real: LayoutCoordinates) : z_2, LayoutCoordinates by real {
    override fun equals(other: Any?) = other is LayoutCoordinatesJoin && other.real == real || other == real
    override fun hashCode() = real.hashCode()

    companion object {
        @JvmStatic fun wrap(c: LayoutCoordinates): z_2 = c as? z_2 ?: LayoutCoordinatesJoin(c)
        @JvmStatic fun unwrap(c: LayoutCoordinates): LayoutCoordinates = (c as? LayoutCoordinatesJoin)?.real ?: c

        /** c.localToRoot(relativeToLocal), packed, for Java (the real member's name is mangled). */
        @JvmStatic fun localToRoot(c: LayoutCoordinates, relativeToLocal: Long): Long =
            unwrap(c).localToRoot(Offset(relativeToLocal)).packedValue

        /** c.localPositionOf(source, relativeToSource), packed, for Java. */
        @JvmStatic fun localPositionOf(c: LayoutCoordinates, source: LayoutCoordinates, relativeToSource: Long): Long =
            unwrap(c).localPositionOf(unwrap(source), Offset(relativeToSource)).packedValue
    }
}

object c0_2 {
    /** Modifier.onGloballyPositioned(onGloballyPositioned): the block gets the coordinates as j4.z_2. */
    @JvmStatic
    fun l(modifier: Modifier, onGloballyPositioned: Function1<*, *>): r_2 = ModifierJoin.wrap(
        modifier.onGloballyPositioned { (onGloballyPositioned as Function1<Any?, Any?>).invoke(LayoutCoordinatesJoin.wrap(it)) }
    )

    /** Modifier.onSizeChanged(onSizeChanged): the block gets the boxed IntSize (i5.l). */
    @JvmStatic
    fun m(modifier: Modifier, onSizeChanged: Function1<*, *>): r_2 = ModifierJoin.wrap(
        modifier.onSizeChanged { (onSizeChanged as Function1<Any?, Any?>).invoke(i5.l(it.packedValue)) }
    )

    /** LayoutCoordinates.boundsInWindow(clipBounds). */
    @JvmStatic
    fun e(coordinates: LayoutCoordinates, clipBounds: Boolean): r3.c_2 {
        val c = LayoutCoordinatesJoin.unwrap(coordinates)
        if (clipBounds) return r3.c_2(c.boundsInWindow())
        val root = c.findRootCoordinates()
        return r3.c_2(root.localBoundingBoxOf(c, false).translate(root.localToWindow(Offset.Zero)))
    }

    /**
     * Modifier.layout(measure): [measure] is a lowered Function3(scope, measurable, boxed Constraints i5.a_2) that
     * returns the MeasureResult.
     */
    @JvmStatic
    fun j(modifier: Modifier, measure: Function3<*, *, *, *>): r_2 = ModifierJoin.wrap(
        modifier.layout { measurable, constraints ->
            (measure as Function3<Any?, Any?, Any?, Any?>).invoke(this, measurable, i5.a_2(i5.a_2.packed(constraints)))
                as androidx.compose.ui.layout.MeasureResult
        }
    )

    /** LayoutCoordinates.findRootCoordinates(). */
    @JvmStatic
    fun g(coordinates: LayoutCoordinates): z_2 =
        LayoutCoordinatesJoin.wrap(LayoutCoordinatesJoin.unwrap(coordinates).findRootCoordinates())
}
