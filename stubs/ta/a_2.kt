// Stand-in: Coil 2's coil.transform.PixelOpacity under the minified name ta.a_2.
package ta

typealias a_2 = coil.transform.PixelOpacity
