/*
 * Fills its area with a DotOverlayDrawer built from seed, isDark and both offsets. The draw
 * callback is cached in the composer and rebuilt only when an input differs or nothing is cached
 * yet; when composer.T returns false it calls composer.W instead.
 */
package app.chat

class ChatWallpaperGlassContent(
    val seed: Long,
    val isDark: Boolean,
    val offsetX: Long,
    val offsetY: Long
) : (t1.t_2, x2.s_2, Int) -> Unit {
    override fun invoke(scope: t1.t_2, composer: x2.s_2, changed: Int) {
        if (composer.T(changed and 1, (changed and 0x11) != 16)) {
            val fillModifier = t1.d2_2.c
            // The non-short-circuit or checks all four inputs on every pass.
            val keysChanged = composer.f(seed) or composer.h(isDark) or composer.f(offsetX) or composer.f(offsetY)
            var onDraw = composer.Q()
            // the draw callback is rebuilt only when one of its inputs changed
            if (keysChanged || onDraw === x2.o_2.a) {
                onDraw = DotOverlayDrawer(seed, isDark, offsetX, offsetY)
                composer.n0(onDraw)
            }
            n1.m_2.b(fillModifier, onDraw as Function1<Any?, Any?>, composer, 6)
        } else {
            composer.W()
        }
    }
}
