// Stand-in: Coil's Scale (FIT, FILL) under the readable name app.imagesize.ScaleMode (Kotlin callers only).
package app.imagesize

typealias ScaleMode = coil.size.Scale
