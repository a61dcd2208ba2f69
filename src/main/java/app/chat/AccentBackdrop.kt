/*
 * Renders one surface with backdropColor as its color, a border of width 1f and content from
 * ChatComposableSingletons.backdropContent; selected changes only the border color.
 */
package app.chat

class AccentBackdrop(val selected: Boolean, val backdropColor: Long) : Function3<u2.z6_2, x2.s_2, Int, Unit> {
    override fun invoke(it: u2.z6_2, composer: x2.s_2, flags: Int) {
        if (composer.T(flags and 1, (flags and 0x11) != 16)) {
            val modifier = t1.d2_2.m(l3.o_2.a, 25f)
            val shape = c2.g_2.a
            // Selected pairs 0.72f with backdropColor, so the border follows the backdrop;
            // unselected pairs 0.16f with the fixed s3.w_2.b color.
            val borderColor = if (selected) s3.w_2.c(0.72f, backdropColor) else s3.w_2.c(0.16f, s3.w_2.b)
            u2.r7_2.a(modifier, shape, backdropColor, 0L, 0f, 3f, n1.m_2.a(1f, borderColor), ChatComposableSingletons.backdropContent, composer,
                12804102, 8)
        } else {
            composer.W()
        }
    }
}
