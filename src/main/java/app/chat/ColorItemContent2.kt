/*
 * Draws one colored item as a container from u2.r7_2.a, with a shape built from 18 and nested
 * content. startColor goes directly to the container. endColor reaches only the inner
 * ActionBarContent, built with 29.
 */
package app.chat

class ColorItemContent2(
    val startColor: Long,
    val endColor: Long
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val composer = o2 as x2.s_2
        val flags = o3 as Int

        // Same gate as elsewhere: flags 16 skips to W(), and flags 17 draws.
        if (composer.T(flags and 1, (flags and 0x11) != 16)) {
            val modifier = t1.d2_2.d(l3.o_2.a, 1.0f)
            val shape = c2.g_2.a(18)
            val content = f3.t_2.d(
                -316162431,
                app.ui.ActionBarContent(endColor, 29),
                composer
            )
            u2.r7_2.a(
                modifier,
                shape,
                startColor,
                0L,
                0,
                0.0f,
                null,
                content,
                composer,
                12607494,
                104
            )
        } else {
            composer.W()
        }
        return Unit
    }
}
