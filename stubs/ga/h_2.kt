// Stand-in: Coil 2's AsyncImagePainter.State.Loading under the minified name ga.h_2.
package ga

typealias h_2 = coil.compose.AsyncImagePainter.State.Loading
