/*
 * Renders a selection header when given a row scope, a composer and a change mask. When the mask
 * test passes, it builds a row over a `t1.d_2.z` modifier with 16f and lays out one text label
 * showing the count in `textColor` at size 17. When the test fails, it calls `composer.W()`
 * instead. It uses the same bit test as the other chat content callbacks.
 */
package app.chat

import app.common.Dimens

class ChatSelectedBadge(
    val selectedCount: Int,
    val textColor: Long
) : (t1.t_2, x2.s_2, Int) -> Unit {

    override fun invoke(scope: t1.t_2, composer: x2.s_2, changed: Int) {
        // For example, `changed` = 0x10 makes the second argument false, while 0 or 0x11 make it
        // true.
        if (composer.T(changed and 1, (changed and 0x11) != 16)) {
            // Padded full-width row holding the weighted "N Selected" label
            val padded = t1.d_2.z(t1.d2_2.c, 16f, 0f, 2)
            val rowPolicy = t1.y1_2.a(t1.j_2.a, l3.c_2.k, composer, 48)
            val keyHash = composer.T.hashCode()
            val localMap = composer.m()
            val modifier = l3.a_2.c(padded, composer)
            val factory = l4.i_2.b
            composer.g0()
            if (composer.S) {
                composer.l(factory)
            } else {
                composer.q0()
            }
            // These calls run in a fixed order, passing the row policy, local map, key hash and
            // modifier with their `l4.i_2` keys.
            x2.j_2.B(rowPolicy, l4.i_2.f, composer)
            x2.j_2.B(localMap, l4.i_2.e, composer)
            x2.j_2.m(composer, keyHash, l4.i_2.g)
            x2.j_2.x(l4.i_2.h, composer)
            x2.j_2.B(modifier, l4.i_2.d, composer)
            // The count is inserted as it is: 3 gives "3 Selected" and 0 gives "0 Selected", with
            // no singular form.
            val text = "$selectedCount Selected"
            val fontSize = Dimens.sp(17)
            val fontWeight = a5.l.f
            if (!(1.0f > 0.0)) {
                u1.a_2.a("invalid weight; must be greater than zero")
            }
            u2.z7_2.b(
                text,
                t1.h1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true),
                textColor,
                fontSize,
                null,
                fontWeight,
                null,
                0L,
                null,
                0L,
                0,
                false,
                1,
                0,
                null,
                composer,
                199680,
                3072,
                122832
            )
            // This call passes true, whereas the chat action content closes its branches with
            // `q(false)`.
            composer.q(true)
        } else {
            composer.W()
        }
    }
}
