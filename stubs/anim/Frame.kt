// Stand-in: an animated image's frame under the readable name anim.Frame (LifecycleRegistryBase's frame list, an R8
// pool member): whether the frame is static is all its caller asks.
package anim

interface Frame {
    fun isStatic(): Boolean
}
