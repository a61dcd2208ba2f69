// Stand-in: library types that package ui names under their own simple names; each IS the real type (a
// typealias, Kotlin callers only): ImageLoader = Coil's ImageLoader.
package ui

typealias ImageLoader = coil.ImageLoader
