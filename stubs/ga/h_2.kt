// Stand-in: Coil 2's AsyncImagePainter.State.Loading under the minified name ga.h_2, as handed to minified callbacks.
package ga

import coil.compose.AsyncImagePainter

class h_2(@JvmField val state: AsyncImagePainter.State.Loading)
