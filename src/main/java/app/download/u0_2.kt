/*
 * Chooses layer values by mode. When expanded, c gets 1 and r gets cornerRadiusDp through g_2.a.
 * Otherwise progress drives every value.
 */
package app.download

import c2.g_2
import i5.f_2
import s3.r0_2

class PageTransitionLayer(
    val cornerRadiusDp: Float,
    val progress: Float,
    val isExpanded: Boolean,
) : Function1<r0_2, Unit> {

    override fun invoke(graphicsLayer: r0_2) {

        if (isExpanded) {

            graphicsLayer.c(1f)
            val r = cornerRadiusDp
            graphicsLayer.r(g_2.a(r))
            val isClippedToPhotoBounds = f_2.b(r, 0) > 0
            graphicsLayer.g(isClippedToPhotoBounds)

        } else {

            val t = progress
            val elapsedProgress = 1.0f - t
            // With progress 0.5, elapsed is 0.5, f is 0.6 and the radius is 12. With progress 1, f
            // is 1, the radius is 0 and g gets false. With progress 0, f is 0.2 and the radius is
            // 24.
            val f = 1.0f - elapsedProgress * 0.8f
            graphicsLayer.m(f)
            graphicsLayer.n(f)
            graphicsLayer.c(t)
            graphicsLayer.r(g_2.a((1.0f - t) * 24f))
            graphicsLayer.g(elapsedProgress > 0.001f)
        }
    }
}
