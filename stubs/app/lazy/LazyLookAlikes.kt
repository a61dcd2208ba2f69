// Stand-in: readable look-alikes of foundation's lazy-list item scope in package app.lazy: LazyItemScope (Java
// callers name it, so an interface; every v1.c_2 is one) and ListItemScope are the item scope that the v1 item
// adapters hand to item content.
package app.lazy

interface LazyItemScope : androidx.compose.foundation.lazy.LazyItemScope
typealias ListItemScope = v1.c_2
