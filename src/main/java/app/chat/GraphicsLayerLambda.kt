/*
 * Applies a progress-driven shrink and offset to a graphics layer. The factor from progress goes
 * to m and n, progress times maxOffset goes to z, shape goes to r and true goes to g. Both
 * branches run the same steps.
 */
package app.chat
import bare.X2 as x2

class GraphicsLayerLambda(
    val maxOffset: Float,
    val shape: c2.f_2,
    val progress: x2.d3_2,
    val caseIndex: Int
) : (s3.r0_2) -> Unit {
    override fun invoke(graphicsLayer: s3.r0_2) {
        when (caseIndex) {
            0 -> {
                // progress.value must be a Number. Progress 0 gives scale 1, and progress 1 gives
                // 0.982. With progress 0.5 and maxOffset 40, scale is 0.991 and z gets 20.
                val scale = 1.0F - (progress.value as Number).toFloat() * 0.018F
                graphicsLayer.m(scale)
                graphicsLayer.n(scale)
                graphicsLayer.z((progress.value as Number).toFloat() * maxOffset)
                graphicsLayer.r(shape)
                graphicsLayer.g(true)
            }
            else -> {
                val scale = 1.0F - (progress.value as Number).toFloat() * 0.018F
                graphicsLayer.m(scale)
                graphicsLayer.n(scale)
                graphicsLayer.z((progress.value as Number).toFloat() * maxOffset)
                graphicsLayer.r(shape)
                graphicsLayer.g(true)
            }
        }
    }
}
