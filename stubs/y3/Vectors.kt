// Stand-in: Compose ui-graphics vector types under minified names: y3.f_2 IS ImageVector (a typealias;
// Java callers name the real class), y3.e_2 = ImageVector.Builder as lowered code builds icons (the
// $default constructor; b() = build(); the static a(builder, nodes, fillType, fill) = addPath with the
// other parameters at their defaults), and the path nodes y3.n_2 MoveTo, y3.v_2 RelativeLineTo,
// y3.r_2 RelativeArcTo, y3.i0_2.a = EmptyPath. They hand on to androidx.compose.ui.graphics.vector.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y3

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import s3.colorOf

typealias f_2 = ImageVector

class e_2(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    tintColor: Long, tintBlendMode: Int, autoMirror: Boolean, mask: Int,
) {
    @JvmField val real = ImageVector.Builder(
        if (mask and 1 != 0) "" else name,
        androidx.compose.ui.unit.Dp(defaultWidth), androidx.compose.ui.unit.Dp(defaultHeight),
        viewportWidth, viewportHeight,
        if (mask and 32 != 0) Color.Unspecified else colorOf(tintColor),
        if (mask and 64 != 0) BlendMode.SrcIn else BlendMode(tintBlendMode),
        if (mask and 128 != 0) false else autoMirror,
    )

    /** build(). */
    fun b(): ImageVector = real.build()
    /** build() under its readable name (ui.style.ImageVectorBuilder). */
    fun build(): ImageVector = real.build()

    companion object {
        /** addPath(pathData, pathFillType, fill = fill); the other path attributes take their defaults. */
        @JvmStatic
        fun a(builder: e_2, pathData: List<PathNode>, pathFillType: Int, fill: Brush?): e_2 {
            builder.real.addPath(pathData, PathFillType(pathFillType), fill = fill)
            return builder
        }

        /** The same addPath under its readable name (ui.style.ImageVectorBuilder). */
        @JvmStatic
        fun addPath(builder: e_2, pathData: List<PathNode>, pathFillType: Int, fill: Brush?): e_2 = a(builder, pathData, pathFillType, fill)

        /** addPath with a node list its caller built untyped (an ArrayList<Any> or ArrayList<Any?> of PathNodes). */
        @JvmStatic @JvmName("addPathUntyped")
        @Suppress("UNCHECKED_CAST")
        fun addPath(builder: e_2, pathData: ArrayList<*>, pathFillType: Int, fill: Brush?): e_2 = a(builder, pathData as List<PathNode>, pathFillType, fill)
    }
}

fun n_2(x: Float, y: Float): PathNode = PathNode.MoveTo(x, y)
fun v_2(dx: Float, dy: Float): PathNode = PathNode.RelativeLineTo(dx, dy)
fun r_2(
    horizontalEllipseRadius: Float, verticalEllipseRadius: Float, theta: Float,
    isMoreThanHalf: Boolean, isPositiveArc: Boolean, arcStartDx: Float, arcStartDy: Float,
): PathNode = PathNode.RelativeArcTo(
    horizontalEllipseRadius, verticalEllipseRadius, theta, isMoreThanHalf, isPositiveArc, arcStartDx, arcStartDy,
)

/** The vector package's constants: a = EmptyPath (no path nodes). */
object i0_2 {
    @JvmField val a: List<PathNode> = androidx.compose.ui.graphics.vector.EmptyPath
}
