// Stand-in: Coil 2's coil.size.Scale (FILL, FIT) under the minified name ra.f_2.
package ra

typealias f_2 = coil.size.Scale
