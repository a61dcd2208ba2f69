// Stand-in: Coil's ImageLoader (and its implementation RealImageLoader, internal there) under the readable names
// app.imageloader.ImageLoading and DefaultImageLoading (Kotlin callers only).
package app.imageloader

typealias ImageLoading = coil.ImageLoader
typealias DefaultImageLoading = coil.ImageLoader
