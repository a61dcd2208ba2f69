package app.camera

/**
 * The camera screen's one-argument layer blocks, selected by [kind]. Kind 3 turns the "Switch camera" icon by the
 * captured rotation state (degrees), which the camera animates while it switches between front and back.
 */
class CameraLambda(@JvmField val state: Any?, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        when (kind) {
            3 -> (scope as s3.r0_2).k(((state as x2.d3_2<*>).value as Number).toFloat())
            else -> throw IllegalStateException("CameraLambda kind $kind has no body here")
        }
    }
}
