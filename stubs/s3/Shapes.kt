// Stand-in: Compose ui-graphics shapes, outlines and graphics-layer helpers under minified names:
// s3.u0_2 = Shape (an interface extending the real one; the first commit's shapes implement its
// minified createOutline `a(size, layoutDirection, density)`), s3.o0_2 = the type of RectangleShape,
// s3.d0_2 = Outline, which also holds the top-level helpers R8 merged into it (Color(long)/Color(int),
// graphicsLayer, TransformOrigin, RectangleShape, luminance, lerp, toArgb, toComposeRect),
// s3.l0_2 = Outline.Rounded, s3.y0 = TransformOrigin.Companion, s3.p0_2 = the Shape of ComposeUiHelpers'
// overlay layer (every caller passes none). All hand on to androidx.compose.ui.graphics.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package s3

import android.graphics.RectF
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toComposeRect
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import i5.DensityJoin
import l3.ModifierJoin
import l3.r_2

typealias p0_2 = Shape

/** Shape with its minified createOutline. */
interface u0_2 : Shape {
    fun a(size: Long, layoutDirection: LayoutDirection, density: i5.c_2): d0_2

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        a(size.packedValue, layoutDirection, DensityJoin.wrap(density)).real
}

/** A real Shape seen as s3.u0_2. */
open class ShapeJoin protected constructor(@JvmField val real: Shape) : u0_2 {
    override fun a(size: Long, layoutDirection: LayoutDirection, density: i5.c_2): d0_2 =
        d0_2(real.createOutline(Size(size), layoutDirection, density))

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        real.createOutline(size, layoutDirection, density)

    override fun equals(other: Any?) = other is ShapeJoin && other.real == real || other == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()

    companion object {
        @JvmStatic fun wrap(shape: Shape): u0_2 = shape as? u0_2 ?: ShapeJoin(shape)
    }
}

/** The type of RectangleShape. */
class o0_2 internal constructor() : ShapeJoin(RectangleShape), graphics.ContentColor

/** Outline (the real one in [real]) and the helpers merged into its class. */
open class d0_2(@JvmField val real: Outline) {
    companion object {
        /** RectangleShape. */
        @JvmField val b: o0_2 = o0_2()

        /** Color(argb long). */
        @JvmStatic fun d(color: Long): Long = Color(color).bits()

        /** Color(argb int). */
        @JvmStatic fun c(color: Int): Long = Color(color).bits()

        /** Color.luminance(). */
        @JvmStatic fun x(color: Long): Float = colorOf(color).luminance()

        /** lerp(start, stop, fraction) of two colors. */
        @JvmStatic fun w(fraction: Float, start: Long, stop: Long): Long =
            lerp(colorOf(start), colorOf(stop), fraction).bits()

        /** Color.toArgb(). */
        @JvmStatic fun E(color: Long): Int = colorOf(color).toArgb()

        /** TransformOrigin(pivotFractionX, pivotFractionY), packed. */
        @JvmStatic fun h(pivotX: Float, pivotY: Float): Long = TransformOrigin(pivotX, pivotY).packedValue

        /** Paint(): a new compose Paint (its members as lowered code reads them: s3/Canvas.kt). */
        @JvmStatic fun g(): androidx.compose.ui.graphics.Paint = androidx.compose.ui.graphics.Paint()

        /** RectF.toComposeRect(). */
        @JvmStatic fun H(rect: RectF): r3.c_2 = r3.c_2(rect.toComposeRect())

        /** Modifier.graphicsLayer(block): [block] gets the real scope as s3.r0_2. */
        @JvmStatic
        fun s(modifier: Modifier, block: Function1<*, *>): r_2 = ModifierJoin.wrap(
            modifier.graphicsLayer { (block as Function1<Any?, Any?>).invoke(GraphicsLayerJoin.wrap(this)) }
        )
    }
}

/** Outline.Rounded(roundRect). */
class l0_2(roundRect: RoundRect) : d0_2(Outline.Rounded(roundRect))

/** TransformOrigin.Companion: b = Center, packed. */
object y0 {
    @JvmField val b: Long = TransformOrigin.Center.packedValue
}
