/*
 * Draws a rounded bar inside a box, then a full-size clickable layer over it that calls onToggle.
 * The bar's background comes from StateColors.backgroundColor(expanded), and offsetX, offsetY,
 * paddingEnd and sizeDp position and round it. The interaction source is read back from the
 * composer and created through c_2.t only when the value read is the x2.o_2.a sentinel.
 */
package app.chat

class AnimatedVisibilityContent(
    val offsetX: Float,
    val offsetY: Float,
    val paddingEnd: Float,
    val sizeDp: Float,
    val expanded: Boolean,
    val onToggle: Function0<Unit>
) : Function3<k1.y_2, x2.s_2, Int, Unit> {
    override fun invoke(visibilityScope: k1.y_2, composer: x2.s_2, changed: Int) {
        val cached = composer.Q()
        val interactionSource = (if (cached == x2.o_2.a) kotlin.collections.c_2.t(composer) else cached) as r1.l
        val boxScope = t1.u_2.a
        val boxModifier = boxScope.b()
        val boxPolicy = t1.p_2.d(l3.c_2.a, false)
        val compoundKeyHash = composer.T.hashCode()
        val localMap = composer.m()
        val materialized = l3.a_2.c(boxModifier, composer)
        val constructor = l4.i_2.b
        composer.g0()
        if (composer.S) {
            composer.l(constructor)
        } else {
            composer.q0()
        }
        x2.j_2.B(boxPolicy, l4.i_2.f, composer)
        x2.j_2.B(localMap, l4.i_2.e, composer)
        x2.j_2.m(composer, compoundKeyHash, l4.i_2.g)
        x2.j_2.x(l4.i_2.h, composer)
        x2.j_2.B(materialized, l4.i_2.d, composer)
        // The bar is placed with boxScope.a and this alignment, while the overlay below uses
        // boxScope.b() with no alignment.
        val alignment = l3.c_2.h
        // Rounded bar whose background colour follows the expanded state
        t1.p_2.a(
            n1.m_2.g(
                p3.g_2.c(
                    t1.d2_2.f(
                        t1.d_2.y(t1.d2_2.d(boxScope.a(l3.o_2.a, alignment), 1.0f), offsetX, offsetY),
                        paddingEnd
                    ),
                    c2.g_2.a(sizeDp)
                ),
                StateColors.backgroundColor(expanded), s3.d0_2.b
            ),
            composer, 0
        )
        // Clickable overlay without indication covering the whole box
        t1.p_2.a(n1.w_2.a(boxScope.b(), interactionSource, null, false, null, onToggle, 28), composer, 0)
        composer.q(true)
    }
}
