// Stand-in: foundation-layout's Arrangement.Horizontal under the minified name t1.g_2 (lazy grids name it so; the
// same type as t1.c_2). Every layout.ArrangementJoin is one; of(real) gives any real one as a g_2.
package t1

import androidx.compose.foundation.layout.Arrangement

interface g_2 : Arrangement.Horizontal {
    companion object {
        @JvmStatic fun of(real: Arrangement.Horizontal): g_2 = real as? g_2 ?: layout.ArrangementJoin(real)
    }
}
