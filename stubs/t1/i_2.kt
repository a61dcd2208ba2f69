// Stand-in: foundation-layout's Arrangement.Vertical under the minified name t1.i_2 (lazy grids name it so; the
// same type as t1.e_2). Every layout.ArrangementJoin is one; of(real) gives any real one as an i_2.
package t1

import androidx.compose.foundation.layout.Arrangement

interface i_2 : Arrangement.Vertical {
    companion object {
        @JvmStatic fun of(real: Arrangement.Vertical): i_2 = real as? i_2 ?: layout.ArrangementJoin(real)
    }
}
