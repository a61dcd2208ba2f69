// Stand-in: Coil 2's coil.size.Precision (EXACT, INEXACT, AUTOMATIC) under the minified name ra.d_2.
package ra

typealias d_2 = coil.size.Precision
