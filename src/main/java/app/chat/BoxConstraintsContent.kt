/*
 * Builds an image request sized from d() converted to pixels, then passes it to ga.q_2.c together
 * with a fixed text and a modifier. The request is remembered across recompositions.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

class BoxConstraintsContent(
    val density: Density,
    val context: Context,
    val screenWidthPx: Int
) {
    @Composable
    operator fun t1.w_2.invoke() {
        val cardWidthDp = d()
        // Floored at 1, so a zero or negative d() still gives a positive pixel size, e.g. 0 gives
        // 1.
        val maxDimensionPx = with(density) { cardWidthDp.dp.roundToPx() }.coerceAtLeast(1)
        // Three times that size, e.g. 120 px gives 360.
        val maxDecodeDimensionPx = maxDimensionPx * 3
        // Rebuilt only when one of these keys changes. Density reaches it through maxDimensionPx.
        val imageRequest = remember(context, screenWidthPx, maxDimensionPx) {
            val builder = qa.h_2(context)
            builder.c = screenWidthPx
            builder.k(maxDimensionPx, maxDecodeDimensionPx)

            builder.h = ra.d_2.INEXACT
            builder.d(0)

            builder.r = qa.b_2.ENABLED
            builder.s = qa.b_2.ENABLED
            builder.p = true
            builder.b()
        }
        ga.q_2.c(
            imageRequest,
            "10X proof and subscriber review",
            p3.g_2.c(
                t1.d2_2.d(Modifier, 1f),
                c2.g_2.a(22)
            ),
            j4.k_2.c
        )
    }
}
