/*
 * Emits a column layout node through the composer, and inside it a surface whose content is a
 * ChatPreviewContent lambda built from the constructor values. The column node is opened by
 * composer.g0() and ended by the final composer.q(true). Its policy, locals, key hash and modifier
 * are set in between, before the surface call.
 */
package app.chat

import kotlinx.coroutines.CoroutineScope
import bare.X2 as x2

class AnimatedVisibilityContent6(val backgroundColor: Long, val contentColor: Long, val elevation: Float, val enabled: Boolean, val shape: a4.a_2, val stateF: x2.c1_2, val checked: Boolean, val onClick: (Any?) -> Unit, val borderColor: Long, val disabledColor: Long, val scope: CoroutineScope, val stateX: x2.c1_2, val stateY: x2.c1_2, val spec: ChatBackgroundOption, val offsetState: x2.c1_2, val sizeState: x2.c1_2) : (k1.y_2, x2.s_2, Int) -> Unit {
    override fun invoke(visibilityScope: k1.y_2, composer: x2.s_2, changed: Int) {
        // Inlined column wrapping the bordered surface
        val modifier = l3.o_2.a
        val columnModifier = t1.d_2.x(t1.d_2.r(t1.d2_2.d(modifier, 1.0f)), 14f)
        val columnPolicy = t1.x_2.a(t1.j_2.g(10f), l3.c_2.m, composer, 6)
        // java.lang.Long.hashCode folds the 64-bit composer.T into an Int as (v xor (v ushr 32)).
        val keyHash = java.lang.Long.hashCode(composer.T)
        val locals = composer.m()
        val materialized = l3.a_2.c(columnModifier, composer)
        val nodeFactory = l4.i_2.b
        composer.g0()
        // Only one of composer.l(nodeFactory) and composer.q0() runs, chosen by composer.S, before
        // the five x2.j_2 calls apply the column's values.
        if (composer.S) {
            composer.l(nodeFactory)
        } else {
            composer.q0()
        }
        x2.j_2.B(columnPolicy, l4.i_2.f, composer)
        x2.j_2.B(locals, l4.i_2.e, composer)
        x2.j_2.m(composer, keyHash, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(materialized, l4.i_2.d, composer)
        val surfaceModifier = t1.d2_2.d(modifier, 1.0f)
        // The surface shape is built from 24f; the shape field is handed only to ChatPreviewContent.
        val surfaceShape = c2.g_2.a(24f)
        val border = n1.m_2.a(1f, backgroundColor)
        // ChatPreviewContent receives every constructor value except contentColor, which goes only
        // to the surface call; the lambda is keyed by the constant -1894783479.
        val content = f3.t_2.d(
            -1894783479,
            ChatPreviewContent(
                backgroundColor, elevation, enabled, shape, stateF, checked,
                onClick, borderColor, disabledColor, scope, stateX, stateY, spec, offsetState, sizeState
            ),
            composer
        )
        u2.r7_2.a(surfaceModifier, surfaceShape, contentColor, 0L, 0.0f, 8f, border, content, composer, 12779526, 24)
        composer.q(true)
    }
}
