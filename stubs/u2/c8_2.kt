// Stand-in: material3's Typography under the minified name u2.c8_2, as lowered code reads it: one
// TextStyle per field, named in Typography's declaration order (a = displayLarge ... o = labelSmall).
// Built from the real Typography in the composition (MaterialTheme.typography).
package u2

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import java.util.WeakHashMap

class c8_2 private constructor(@JvmField val typography: Typography) {
    @JvmField val a: TextStyle = typography.displayLarge
    @JvmField val b: TextStyle = typography.displayMedium
    @JvmField val c: TextStyle = typography.displaySmall
    @JvmField val d: TextStyle = typography.headlineLarge
    @JvmField val e: TextStyle = typography.headlineMedium
    @JvmField val f: TextStyle = typography.headlineSmall
    @JvmField val g: TextStyle = typography.titleLarge
    @JvmField val h: TextStyle = typography.titleMedium
    @JvmField val i: TextStyle = typography.titleSmall
    @JvmField val j: TextStyle = typography.bodyLarge
    @JvmField val k: TextStyle = typography.bodyMedium
    @JvmField val l: TextStyle = typography.bodySmall
    @JvmField val m: TextStyle = typography.labelLarge
    @JvmField val n: TextStyle = typography.labelMedium
    @JvmField val o: TextStyle = typography.labelSmall

    companion object {
        private val cache = WeakHashMap<Typography, c8_2>()

        @JvmStatic
        fun of(typography: Typography): c8_2 = synchronized(cache) { cache.getOrPut(typography) { c8_2(typography) } }
    }
}
