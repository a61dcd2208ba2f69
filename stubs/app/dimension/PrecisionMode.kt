// Stand-in: Coil's Precision (EXACT, INEXACT, AUTOMATIC) under the readable name app.dimension.PrecisionMode
// (Kotlin callers only).
package app.dimension

typealias PrecisionMode = coil.size.Precision
