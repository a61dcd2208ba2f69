// Stand-in: Coil 2's AsyncImagePainter.State.Success under the minified name ga.i_2, as handed to minified callbacks.
package ga

import coil.compose.AsyncImagePainter

class i_2(@JvmField val state: AsyncImagePainter.State.Success)
