// Stand-in: foundation's LazyGridSlotsProvider (internal: a vertical grid's column widths and offsets) under the
// minified name w1.c_2. The real provider is made from the grid's cells with its horizontal arrangement and
// content padding; lowered code only hands it on to the grid (r2.h_2.a), which gives the real grid these cells.
package w1

import androidx.compose.foundation.lazy.grid.GridCells

class c_2(@JvmField val cells: GridCells)
