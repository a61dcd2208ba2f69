// Stand-in: readable look-alikes of foundation's lazy-list item scope in package app.lazy (Kotlin callers):
// LazyItemScope and ListItemScope are the item scope that the v1 item adapters hand to item content.
package app.lazy

typealias LazyItemScope = v1.c_2
typealias ListItemScope = v1.c_2
