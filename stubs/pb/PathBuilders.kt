// Stand-in: Compose ui-graphics' vector PathBuilder as lowered icon code drives it. PathBuilderJoin
// carries the real PathBuilder and its minified members (b = nodes; c close, d curveTo, e curveToRelative,
// f horizontalLineTo, g horizontalLineToRelative, h lineTo, i lineToRelative, j moveTo, k reflectiveCurveTo,
// l reflectiveCurveToRelative, m verticalLineTo, n verticalLineToRelative); pb.a_2 holds the merged
// starters e (moveTo), f (moveTo, lineTo) and u (two lineTo's), and other code R8 outlined into the same
// class: g (-value / divisor, the slide offsets of lowered transitions), q (a remembered mutableIntStateOf),
// t (adds to an int state), r (runs a content lambda, then ends the node it sits in) and o (a Spacer of a
// height, then the modifier filling the width, as a Row that follows it is laid out).
package pb

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import l3.ModifierJoin
import x2.ComposeBridge

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

class PathBuilderJoin(@JvmField val real: PathBuilder = PathBuilder()) {
    val b: List<PathNode> get() = real.nodes
    val nodes: List<PathNode> get() = real.nodes

    fun c() = apply { real.close() }
    fun d(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float) = apply { real.curveTo(x1, y1, x2, y2, x3, y3) }
    fun e(dx1: Float, dy1: Float, dx2: Float, dy2: Float, dx3: Float, dy3: Float) =
        apply { real.curveToRelative(dx1, dy1, dx2, dy2, dx3, dy3) }
    fun f(x: Float) = apply { real.horizontalLineTo(x) }
    fun g(dx: Float) = apply { real.horizontalLineToRelative(dx) }
    fun h(x: Float, y: Float) = apply { real.lineTo(x, y) }
    fun i(dx: Float, dy: Float) = apply { real.lineToRelative(dx, dy) }
    fun j(x: Float, y: Float) = apply { real.moveTo(x, y) }
    fun k(x1: Float, y1: Float, x2: Float, y2: Float) = apply { real.reflectiveCurveTo(x1, y1, x2, y2) }
    fun l(dx1: Float, dy1: Float, dx2: Float, dy2: Float) = apply { real.reflectiveCurveToRelative(dx1, dy1, dx2, dy2) }
    fun m(y: Float) = apply { real.verticalLineTo(y) }
    fun n(dy: Float) = apply { real.verticalLineToRelative(dy) }
}

object a_2 {
    /** A path builder that starts with moveTo(x, y). */
    @JvmStatic fun e(x: Float, y: Float): PathBuilderJoin = PathBuilderJoin().j(x, y)

    /** A path builder that starts with moveTo(x1, y1) and lineTo(x2, y2). */
    @JvmStatic fun f(x1: Float, y1: Float, x2: Float, y2: Float): PathBuilderJoin = PathBuilderJoin().j(x1, y1).h(x2, y2)

    /** lineTo(x1, y1) then lineTo(x2, y2). */
    @JvmStatic fun u(path: PathBuilderJoin, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.h(x1, y1).h(x2, y2)
    }

    /** -value / divisor (e.g. the offset `{ -it / 2 }` of a slide transition). */
    @JvmStatic fun g(divisor: Int, value: Int?): Int = -value!! / divisor

    /** remember { mutableIntStateOf(value) }: the new state, stored as the composer's remembered value. */
    @JvmStatic fun q(value: Int, composer: Composer): x2.i1_2 = x2.i1_2(value).also { composer.updateRememberedValue(it) }

    /** state.intValue += delta. */
    @JvmStatic fun t(delta: Int, state: MutableIntState) { state.intValue += delta }

    /** content(composer, changed), then the end of the node (isNode) or group that holds it. */
    @JvmStatic fun r(changed: Int, content: Function2<*, *, *>, composer: Composer, isNode: Boolean) {
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Any?, Any?, Any?>).invoke(composer, changed)
        ComposeBridge.wrap(composer).q(isNode)
    }

    /** Spacer(spacerModifier.height(height.dp)), then modifier.fillMaxWidth(fraction). */
    @JvmStatic fun o(spacerModifier: Modifier, height: Float, composer: Composer, modifier: Modifier, fraction: Float): l3.r_2 {
        ComposeBridge.call(composer, 0) { Spacer(ModifierJoin.unwrap(spacerModifier).height(height.dp)) }
        return ModifierJoin.wrap(ModifierJoin.unwrap(modifier).fillMaxWidth(fraction))
    }

    @JvmStatic fun o(spacerModifier: Modifier, height: Int, composer: Composer, modifier: Modifier, fraction: Float): l3.r_2 =
        o(spacerModifier, height.toFloat(), composer, modifier, fraction)
}
