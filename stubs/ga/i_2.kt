// Stand-in: Coil 2's AsyncImagePainter.State.Success under the minified name ga.i_2.
package ga

typealias i_2 = coil.compose.AsyncImagePainter.State.Success
