// Stand-in: Coil 2's ImageLoader under the readable name loaders.ImageLoaderHandle.
package loaders

typealias ImageLoaderHandle = coil.ImageLoader
