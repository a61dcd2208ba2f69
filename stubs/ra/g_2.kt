// Stand-in: Coil 2's coil.size.Size under the minified name ra.g_2: c = Size.ORIGINAL, a/b = width/height.
package ra

import coil.size.Dimension
import coil.size.Size

typealias g_2 = Size

val Size.Companion.c: Size get() = Size.ORIGINAL
val Size.a: Dimension get() = width
val Size.b: Dimension get() = height
