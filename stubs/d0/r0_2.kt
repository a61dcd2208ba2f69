// Stand-in: a CameraX image reader wrapper that counts the images handed out under the minified name d0.r0_2, as
// app.dispatch.TaggedCallback kind 12 reads it: a_3 its lock, c the count, d(reader) its image-available step.
package d0

abstract class r0_2 {
    @JvmField val a_3 = Any()
    @JvmField var c: Int = 0

    abstract fun d(imageReader: androidx.camera.core.impl.ImageReaderProxy)
}
