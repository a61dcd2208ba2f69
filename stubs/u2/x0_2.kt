// Stand-in: material3's ColorScheme under the minified name u2.x0_2, as lowered code reads it: one packed
// Color long per field, named in the declaration order of material3 1.3's ColorScheme (a = primary ...
// J = surfaceContainerLowest). Built from the real ColorScheme in the composition (MaterialTheme.colorScheme).
package u2

import androidx.compose.material3.ColorScheme
import java.util.WeakHashMap

open class x0_2 protected constructor(@JvmField val scheme: ColorScheme) {
    @JvmField val a = scheme.primary.value.toLong()
    @JvmField val b = scheme.onPrimary.value.toLong()
    @JvmField val c = scheme.primaryContainer.value.toLong()
    @JvmField val d = scheme.onPrimaryContainer.value.toLong()
    @JvmField val e = scheme.inversePrimary.value.toLong()
    @JvmField val f = scheme.secondary.value.toLong()
    @JvmField val g = scheme.onSecondary.value.toLong()
    @JvmField val h = scheme.secondaryContainer.value.toLong()
    @JvmField val i = scheme.onSecondaryContainer.value.toLong()
    @JvmField val j = scheme.tertiary.value.toLong()
    @JvmField val k = scheme.onTertiary.value.toLong()
    @JvmField val l = scheme.tertiaryContainer.value.toLong()
    @JvmField val m = scheme.onTertiaryContainer.value.toLong()
    @JvmField val n = scheme.background.value.toLong()
    @JvmField val o = scheme.onBackground.value.toLong()
    @JvmField val p = scheme.surface.value.toLong()
    @JvmField val q = scheme.onSurface.value.toLong()
    @JvmField val r = scheme.surfaceVariant.value.toLong()
    @JvmField val s = scheme.onSurfaceVariant.value.toLong()
    @JvmField val t = scheme.surfaceTint.value.toLong()
    @JvmField val u = scheme.inverseSurface.value.toLong()
    @JvmField val v = scheme.inverseOnSurface.value.toLong()
    @JvmField val w = scheme.error.value.toLong()
    @JvmField val x = scheme.onError.value.toLong()
    @JvmField val y = scheme.errorContainer.value.toLong()
    @JvmField val z = scheme.onErrorContainer.value.toLong()
    @JvmField val A = scheme.outline.value.toLong()
    @JvmField val B = scheme.outlineVariant.value.toLong()
    @JvmField val C = scheme.scrim.value.toLong()
    @JvmField val D = scheme.surfaceBright.value.toLong()
    @JvmField val E = scheme.surfaceDim.value.toLong()
    @JvmField val F = scheme.surfaceContainer.value.toLong()
    @JvmField val G = scheme.surfaceContainerHigh.value.toLong()
    @JvmField val H = scheme.surfaceContainerHighest.value.toLong()
    @JvmField val I = scheme.surfaceContainerLow.value.toLong()
    @JvmField val J = scheme.surfaceContainerLowest.value.toLong()

    /** Cache slot of the default checkbox colours (the real ColorScheme caches them the same way). */
    @JvmField var P: q0_2? = null

    companion object {
        private val cache = WeakHashMap<ColorScheme, x0_2>()

        /** The one x0_2 of [scheme], so that equal reads stay equal across recompositions. */
        @JvmStatic
        fun of(scheme: ColorScheme): x0_2 = synchronized(cache) { cache.getOrPut(scheme) { x0_2(scheme) } }
    }
}
