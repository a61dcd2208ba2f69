// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.g_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
// R8 also merged Coil's Map.toImmutableMap (k) here, and foundation's LazyVerticalGrid (a), which hands on to the real one.
package r2

import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import x2.ComposeBridge

object g_2 {
    /**
     * LazyVerticalGrid(columns, modifier, state, contentPadding, verticalArrangement, horizontalArrangement,
     * flingBehavior, userScrollEnabled, overscrollEffect, content) as lowered code calls it (not reversed);
     * the content gets the grid scope as a w1.f_2.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun a(
        columns: w1.a_2, modifier: l3.r_2?, state: w1.z_2, contentPadding: t1.s1_2, verticalArrangement: t1.i_2,
        horizontalArrangement: t1.g_2, flingBehavior: p1.c1_2, userScrollEnabled: Boolean, overscrollEffect: n1.u1_2?,
        content: Function1<*, *>, composer: Composer, changed: Int, changed1: Int,
    ) = ComposeBridge.call(composer, changed) {
        LazyVerticalGrid(
            columns, modifier ?: Modifier, state.real, contentPadding, false, verticalArrangement, horizontalArrangement,
            flingBehavior, userScrollEnabled, overscrollEffect,
        ) { (content as Function1<Any?, Any?>).invoke(w1.f_2.of(this)) }
    }

    /** Coil's Map.toImmutableMap(): an unmodifiable copy (empty and one-entry maps as the compact JDK forms). */
    @JvmStatic
    fun <K, V> k(map: Map<K, V>): Map<K, V> = when (map.size) {
        0 -> emptyMap()
        1 -> map.entries.first().let { java.util.Collections.singletonMap(it.key, it.value) }
        else -> java.util.Collections.unmodifiableMap(LinkedHashMap(map))
    }

    /** "Reply". */
    @JvmStatic fun h(): ImageVector = Icons.AutoMirrored.Filled.Reply
    /** Camera off. */
    @JvmStatic fun i(): ImageVector = Icons.Filled.VideocamOff
}
