// Stand-in: Compose ui-graphics GraphicsLayerScope under the minified name s3.r0_2: an interface that
// extends the real scope (and the minified Density i5.c_2) with the minified setters: c alpha, g clip,
// f cameraDistance, i rotationX, m scaleX, n scaleY, r shape, u transformOrigin (packed), y translationX, z translationY, h renderEffect;
// k rotationZ; g0 is the scope as density; f0 the layer's size (packed: width in the high 32 bits). GraphicsLayerJoin wraps the real scope that graphicsLayer hands its block.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package s3

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin

interface r0_2 : GraphicsLayerScope, i5.c_2 {
    fun c(alpha: Float) { this.alpha = alpha }
    fun f(cameraDistance: Float) { this.cameraDistance = cameraDistance }
    fun g(clip: Boolean) { this.clip = clip }
    fun i(rotationX: Float) { this.rotationX = rotationX }
    fun m(scaleX: Float) { this.scaleX = scaleX }
    fun n(scaleY: Float) { this.scaleY = scaleY }
    fun r(shape: Shape) { this.shape = shape }
    fun u(transformOrigin: Long) { this.transformOrigin = TransformOrigin(transformOrigin) }
    fun y(translationX: Float) { this.translationX = translationX }
    fun z(translationY: Float) { this.translationY = translationY }
    fun h(renderEffect: RenderEffect?) { this.renderEffect = renderEffect }
    fun k(rotationZ: Float) { this.rotationZ = rotationZ }
    /** alpha, as the back-gesture layer (app.navigation2.GraphicsLayerLambda) sets it */
    fun o(alpha: Float) { this.alpha = alpha }
    val g0: i5.c_2 get() = this
    val f0: Long get() = size.packedValue
}

class GraphicsLayerJoin private constructor(@JvmField val real: GraphicsLayerScope) : r0_2, GraphicsLayerScope by real {
    companion object {
        @JvmStatic fun wrap(scope: GraphicsLayerScope): r0_2 = scope as? r0_2 ?: GraphicsLayerJoin(scope)
    }
}
