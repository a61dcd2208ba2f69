// Stand-in: Compose ui-graphics' vector PathBuilder (androidx.compose.ui.graphics.vector.PathBuilder, final) under
// the minified name db.c_2 (also db.PathBuilder / db.PathSteps), around a real PathBuilder. The int
// argument is the compiled constructor's $default mask. b / nodes = the path nodes. Minified members (named in
// alphabetical order by R8): c close, d curveTo, e curveToRelative, f horizontalLineTo, g horizontalLineToRelative,
// h lineTo, i lineToRelative, j moveTo, k reflectiveCurveTo, l reflectiveCurveToRelative, m verticalLineTo,
// n verticalLineToRelative.
package db

import androidx.compose.ui.graphics.vector.PathBuilder as RealPathBuilder
import androidx.compose.ui.graphics.vector.PathNode

class c_2(defaults: Int = 0) {
    @JvmField val builder = RealPathBuilder()

    // The builder's own list: a node added to it joins the path.
    val b: MutableList<PathNode> get() = builder.nodes as MutableList<PathNode>
    val nodes: List<PathNode> get() = builder.nodes

    fun close() { builder.close() }
    fun moveTo(x: Float, y: Float) { builder.moveTo(x, y) }
    fun moveToRelative(dx: Float, dy: Float) { builder.moveToRelative(dx, dy) }
    fun lineTo(x: Float, y: Float) { builder.lineTo(x, y) }
    fun lineToRelative(dx: Float, dy: Float) { builder.lineToRelative(dx, dy) }
    fun horizontalLineTo(x: Float) { builder.horizontalLineTo(x) }
    fun horizontalLineToRelative(dx: Float) { builder.horizontalLineToRelative(dx) }
    fun verticalLineTo(y: Float) { builder.verticalLineTo(y) }
    fun verticalLineToRelative(dy: Float) { builder.verticalLineToRelative(dy) }
    fun curveTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) { builder.curveTo(x1, y1, x2, y2, x3, y3) }
    fun curveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) {
        builder.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    }
    fun reflectiveCurveTo(x1: Float, y1: Float, x2: Float, y2: Float) { builder.reflectiveCurveTo(x1, y1, x2, y2) }
    fun reflectiveCurveToRelative(dx1: Float, dy1: Float, dx2: Float, dy2: Float) {
        builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
    }

    // Readable relative names (pathstart.PathStarts callers).
    fun curveBy(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    fun lineBy(dx: Float, dy: Float) = lineToRelative(dx, dy)
    fun horizontalBy(dx: Float) = horizontalLineToRelative(dx)
    fun verticalBy(dy: Float) = verticalLineToRelative(dy)

    fun c() = close()
    fun d(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = curveTo(x1, y1, x2, y2, x3, y3)
    fun e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) = curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3)
    fun f(x: Float) = horizontalLineTo(x)
    fun g(dx: Float) = horizontalLineToRelative(dx)
    fun h(x: Float, y: Float) = lineTo(x, y)
    fun i(dx: Float, dy: Float) = lineToRelative(dx, dy)
    fun j(x: Float, y: Float) = moveTo(x, y)
    fun k(x1: Float, y1: Float, x2: Float, y2: Float) = reflectiveCurveTo(x1, y1, x2, y2)
    fun l(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
    fun m(y: Float) = verticalLineTo(y)
    fun n(dy: Float) = verticalLineToRelative(dy)
}
