/*
 * Calls one of five composable functions chosen by type, using the stored first and second
 * arguments and the composer passed to invoke, and passes changed or 1 through x2.j_2.G. Any type
 * other than 0 to 3 runs the z7_2 branch.
 */
package app.imageloader

import kotlin.jvm.internal.Lambda

import u2.c5_2
import u2.c7_2
import u2.h1_2
import u2.z7_2

import app.chat.state.p0_2

class ComposeLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val changed: Int,
    @JvmField val type: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Stores content first and modifier second, which is the order branch 1 reads them back in.
     */
    constructor(modifier: l3.r_2, content: Function2<*, *, *>, changed: Int) : this(content, modifier, changed, 1)

    /**
     * Builds the type 3 callback that calls c5_2.e.
     */
    constructor(state: c7_2, modifier: l3.r_2, changed: Int) : this(state, modifier, changed, 3) {
        h1_2.a
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerArg: Any?, flags: Any?) {
        val composer = composerArg as x2.s_2
        (flags as Number).toInt()
        when (type) {
            0 -> ie.b_2.c(first as wa.a_2, second as l3.r_2, composer, x2.j_2.G(changed or 1))
            1 -> a.b_2.l(second as l3.r_2, first as Function2<x2.s_2, Int, Unit>, composer, x2.j_2.G(changed or 1))
            2 -> i0.e_2.d(first as i3.c_2, second as Function2<x2.s_2, Int, Unit>, composer, x2.j_2.G(changed or 1))
            3 -> {
                h1_2.a
                c5_2.e(first as c7_2, second as l3.r_2, composer, x2.j_2.G(changed or 1))
            }
            else -> z7_2.a(first as p0_2, second as f3.s_2, composer, x2.j_2.G(changed or 1))
        }
    }
}
