/*
 * Draws one number in one of three ways chosen by mode. Mode 0 hands number and color to
 * ConferenceScreen.AmountBadge, and modes 1 and 2 show the number with thousands separators
 * followed by USDT. Any other mode wraps a padded box around a count label ending in Selected. The
 * text drawn here uses the color given at construction.
 */
package app.call

import java.util.Locale
import u2.z7_2

// Compose content lambdas that show a number either as a USDT amount or as a selection count.
class ConferenceUiLambda : Function2<Any?, Any?, Any?> {
    @JvmField
    val mode: Int

    @JvmField
    val number: Int

    @JvmField
    val color: Long

    /**
     * This constructor sets mode 0 whatever changed holds, so it only yields the AmountBadge call.
     */
    constructor(number: Int, changed: Int, color: Long) {
        mode = 0
        this.number = number
        this.color = color
    }

    /**
     * Here the caller picks the mode, which is how the text branches are reached.
     */
    constructor(number: Int, color: Long, mode: Int, marker: Byte) {
        this.mode = mode
        this.number = number
        this.color = color
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // This default modifier is the base for the padding in both text branches; mode 0 does not
        // use it.
        val modifier = l3.o_2.a
        when (mode) {
            0 -> {
                val composer = p1 as x2.s_2
                // Recomposes the amount badge with forced change flags.
                ConferenceScreen.AmountBadge(number, color, composer, x2.j_2.G(1))
            }
            // Modes 1 and 2 are drawn identically, with size 13 and line height 16.
            1, 2 -> {
                val composer = p1 as x2.s_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    // Locale.US fixes the separator as a comma, whatever the device locale:
                    // 1234567 becomes 1,234,567 USDT and -1500 becomes -1,500 USDT.
                    val text = String.format(Locale.US, "%,d", number) + " USDT"
                    val padded = t1.d_2.y(modifier, 11, 8)
                    val fontSize = a.a_2.A(13)
                    val lineHeight = a.a_2.A(16)
                    z7_2.b(
                        text, padded, color, fontSize, null, a5.l.v, null, 0L, null, lineHeight, 0, false, 0, 0,
                        null, composer, 199728, 6, 130000
                    )
                } else {
                    composer.W()
                }
            }
            else -> {
                val composer = p1 as x2.s_2
                val changed = p2 as Int
                if (composer.T(changed and 1, (changed and 3) != 2)) {
                    val padded = t1.d_2.z(modifier, 16, 0.0f, 2)
                    val measurePolicy = t1.p_2.d(l3.c_2.d, false)
                    val compositeKeyHash = composer.T.hashCode()
                    val localMap = composer.m()
                    val materialized = l3.a_2.c(padded, composer)
                    val constructor = l4.i_2.b
                    // Emits the layout node of the box around the label.
                    composer.g0()
                    if (composer.S) {
                        composer.l(constructor)
                    } else {
                        composer.q0()
                    }
                    x2.j_2.B(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.B(localMap, l4.i_2.e, composer)
                    x2.j_2.m(composer, compositeKeyHash, l4.i_2.g)
                    x2.j_2.x(l4.i_2.h, composer)
                    x2.j_2.B(materialized, l4.i_2.d, composer)
                    // No plural handling is done: 1 gives 1 Selected and 0 gives 0 Selected.
                    val text = "$number Selected"
                    val fontSize = a.a_2.A(18)
                    z7_2.b(
                        text, null, color, fontSize, null, a5.l.f, null, 0L, null, 0L, 2, false, 1, 0, null,
                        composer, 199680, 3120, 120786
                    )
                    composer.q(true)
                } else {
                    composer.W()
                }
            }
        }
        return Unit
    }
}
