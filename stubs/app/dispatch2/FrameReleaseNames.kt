// Stand-in: Media3's VideoFrameReleaseHelper under the minified name app.dispatch2.x_2 (k the vsync period, l the
// vsync offset, in ns), and z_2, a runnable pool whose kind 26 reports a capture error to the take-picture request.
package app.dispatch2

abstract class x_2 {
    @JvmField var k: Long = 0L
    @JvmField var l: Long = 0L
}

class z_2(private val kind: Int, private val a: Any?, private val b: Any?) : Runnable {
    override fun run() {
        when (kind) {
            26 -> (a as e0.n_2.Request).onError(b as androidx.camera.core.ImageCaptureException)
            else -> throw UnsupportedOperationException("z_2 kind $kind is not written")
        }
    }
}
