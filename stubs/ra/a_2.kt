// Stand-in: Coil 2's coil.size.Dimension.Pixels under the minified name ra.a_2; f is its px.
package ra

import coil.size.Dimension

typealias a_2 = Dimension.Pixels

val Dimension.Pixels.f: Int get() = px
