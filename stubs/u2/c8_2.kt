// Stand-in: material3's Typography under the minified name u2.c8_2, as lowered code reads it: one
// TextStyle per field (as the lowered w4.p0_2), named in Typography's declaration order (a = displayLarge ... o = labelSmall).
// Built from the real Typography in the composition (MaterialTheme.typography).
package u2

import androidx.compose.material3.Typography
import java.util.WeakHashMap

class c8_2 private constructor(@JvmField val typography: Typography) {
    @JvmField val a = w4.p0_2(typography.displayLarge)
    @JvmField val b = w4.p0_2(typography.displayMedium)
    @JvmField val c = w4.p0_2(typography.displaySmall)
    @JvmField val d = w4.p0_2(typography.headlineLarge)
    @JvmField val e = w4.p0_2(typography.headlineMedium)
    @JvmField val f = w4.p0_2(typography.headlineSmall)
    @JvmField val g = w4.p0_2(typography.titleLarge)
    @JvmField val h = w4.p0_2(typography.titleMedium)
    @JvmField val i = w4.p0_2(typography.titleSmall)
    @JvmField val j = w4.p0_2(typography.bodyLarge)
    @JvmField val k = w4.p0_2(typography.bodyMedium)
    @JvmField val l = w4.p0_2(typography.bodySmall)
    @JvmField val m = w4.p0_2(typography.labelLarge)
    @JvmField val n = w4.p0_2(typography.labelMedium)
    @JvmField val o = w4.p0_2(typography.labelSmall)

    companion object {
        private val cache = WeakHashMap<Typography, c8_2>()

        @JvmStatic
        fun of(typography: Typography): c8_2 = synchronized(cache) { cache.getOrPut(typography) { c8_2(typography) } }
    }
}
