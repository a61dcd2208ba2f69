// Stand-in: readable look-alikes of foundation's lazy-list item scope in package app.lazy: LazyItemScope (Java
// callers name it, so an interface; every v1.c_2 is one) and ListItemScope are the item scope that the v1 item
// adapters hand to item content; FixedCells is GridCells.Fixed.
package app.lazy

interface LazyItemScope : androidx.compose.foundation.lazy.LazyItemScope
typealias ListItemScope = v1.c_2

/** GridCells.Fixed(count): a grid of [count] equal columns (or rows). */
class FixedCells(count: Int) : w1.a_2, androidx.compose.foundation.lazy.grid.GridCells by androidx.compose.foundation.lazy.grid.GridCells.Fixed(count)
/** The same fixed cells under the name VideoPickerContent gives them. */
class FixedGridCells(count: Int) : w1.a_2, androidx.compose.foundation.lazy.grid.GridCells by androidx.compose.foundation.lazy.grid.GridCells.Fixed(count)
