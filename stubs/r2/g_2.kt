// Stand-in: material-icons-extended icon getters (and their cache slots) under the minified holder r2.g_2,
// where R8 merged icon files; each getter returns the real Material icon that its name and callers' use show.
// R8 also merged Coil's Map.toImmutableMap (k) here.
package r2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Reply
import androidx.compose.material.icons.filled.VideocamOff
import androidx.compose.ui.graphics.vector.ImageVector

object g_2 {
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
