// Stand-in: foundation's GridCells under the minified name w1.a_2 (Java callers hold it as a field type): the
// grid's cells, handing on to the real GridCells it wraps (app.lazy.FixedCells is one).
package w1

import androidx.compose.foundation.lazy.grid.GridCells

interface a_2 : GridCells {
    companion object {
        /** The real grid cells as an a_2. */
        @JvmStatic fun of(real: GridCells): a_2 = real as? a_2 ?: Cells(real)
    }

    private class Cells(val real: GridCells) : a_2, GridCells by real {
        override fun equals(other: Any?) = other is Cells && other.real == real
        override fun hashCode() = real.hashCode()
    }
}
