// Stand-in: CameraX's Camera under the readable name d0.CacheEntry (Java callers compare a camera they hold with
// the one bound now); d0.k_2, the minified camera, is one.
package d0

interface CacheEntry {
    val camera: androidx.camera.core.Camera
}
