// Stand-in: code that R8 outlined into the minified class pb.a_2, as lowered code calls it: the vector
// path starters e (moveTo), f (moveTo, lineTo) and u (two lineTo's) on the app's minified PathBuilder
// db.c_2 (the media layer's stand-in around the real androidx.compose.ui.graphics.vector.PathBuilder),
// g (-value / divisor, the slide offsets of lowered transitions), q (a remembered mutableIntStateOf),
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

object a_2 {
    /** A path builder that starts with moveTo(x, y). */
    @JvmStatic fun e(x: Float, y: Float): db.c_2 = db.c_2().apply { j(x, y) }

    /** A path builder that starts with moveTo(x1, y1) and lineTo(x2, y2). */
    @JvmStatic fun f(x1: Float, y1: Float, x2: Float, y2: Float): db.c_2 = db.c_2().apply { j(x1, y1); h(x2, y2) }

    /** lineTo(x1, y1) then lineTo(x2, y2). */
    @JvmStatic fun u(path: db.c_2, x1: Float, y1: Float, x2: Float, y2: Float) {
        path.h(x1, y1)
        path.h(x2, y2)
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
