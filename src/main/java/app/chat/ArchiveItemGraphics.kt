/*
 * Passes the layer one value from the alpha state and three derived from the scale state each time
 * it is invoked.
 */
package app.chat

class ArchiveItemGraphics(
    private val maxOffsetPx: Float,
    private val alphaState: x2.d3_2<Float>,
    private val scaleState: x2.d3_2<Float>
) : Function1<s3.r0_2, Unit> {
    override fun invoke(layer: s3.r0_2) {
        val items = ChatUtils2.items
        layer.c(alphaState.value)
        layer.z(maxOffsetPx * (1.0f - scaleState.value))
        // Maps scale state 0..1 onto 0.96..1.0; for example, 0.5 gives 0.98.
        val baseScale = 0.96f + (scaleState.value * 0.04f)
        layer.m(baseScale)
        layer.n(baseScale)
        layer.u(s3.d0_2.h(0.14f, 1.0f))
    }
}
