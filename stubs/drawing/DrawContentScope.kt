// Stand-in: Compose UI's ContentDrawScope (the scope of drawWithContent) under the readable name
// drawing.DrawContentScope, with the draw context that its callers reach through canvasScope (the node's canvas
// draw scope): currentSize() = size (packed), canvas() = canvas, transform = the draw transform as draw.PathDrawSpec
// (the context it belongs to in `context`). DrawContentScopeJoin wraps the real scope that drawWithContent hands
// its block.
package drawing

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawContext

interface DrawContentScope : ContentDrawScope {
    val canvasScope: CanvasScope
}

/** The canvas draw scope of a content draw: its draw context. */
class CanvasScope(real: ContentDrawScope) {
    @JvmField val drawContext = DrawContextJoin(real.drawContext)
}

class DrawContextJoin(private val real: DrawContext) : DrawContext by real {
    fun currentSize(): Long = size.packedValue
    fun canvas(): Canvas = canvas
    override val transform: draw.PathDrawSpec get() = draw.PathDrawSpec(real.transform, this)
}

class DrawContentScopeJoin private constructor(real: ContentDrawScope) : DrawContentScope, ContentDrawScope by real {
    override val canvasScope = CanvasScope(real)

    companion object {
        @JvmStatic fun wrap(scope: ContentDrawScope): DrawContentScope = scope as? DrawContentScope ?: DrawContentScopeJoin(scope)
    }
}
