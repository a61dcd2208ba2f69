// Stand-in: Compose UI's ContentDrawScope under the minified name l4.n0_2 (the layout node's draw scope):
// an interface extending the real ContentDrawScope and the minified DrawScope u3.e_2, with b() =
// drawContent(), a = the node's CanvasDrawScope (CanvasDrawScopeJoin). ContentDrawScopeJoin wraps the real scope.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package l4

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

interface n0_2 : ContentDrawScope, u3.e_2 {
    fun b() = drawContent()

    /** The layout node's CanvasDrawScope that this scope draws through (LayoutNodeDrawScope.canvasDrawScope). */
    val a: CanvasDrawScopeJoin
        get() {
            val scope: Any = (this as? ContentDrawScopeJoin)?.real ?: this
            return CanvasDrawScopeJoin(
                scope as? CanvasDrawScope ?: app.reflect.LibraryPrivates.call(scope, "getCanvasDrawScope") as CanvasDrawScope
            )
        }
}

/**
 * CanvasDrawScope as its inlined draw calls read it: a = drawParams (c its canvas), d() = size (packed), d = its
 * stroke paint (private there: read and kept by name).
 */
class CanvasDrawScopeJoin(@JvmField val real: CanvasDrawScope) {
    val a: DrawParamsJoin get() = DrawParamsJoin(real.drawParams)
    fun d(): Long = real.size.packedValue
    var d: Paint?
        get() = app.reflect.LibraryPrivates.field(real, "strokePaint") as Paint?
        set(value) = app.reflect.LibraryPrivates.setField(real, "strokePaint", value)
}

class DrawParamsJoin internal constructor(private val real: CanvasDrawScope.DrawParams) {
    val c: Canvas get() = real.canvas
}

class ContentDrawScopeJoin private constructor(@JvmField val real: ContentDrawScope) : n0_2, ContentDrawScope by real {
    companion object {
        @JvmStatic fun wrap(scope: ContentDrawScope): n0_2 = scope as? n0_2 ?: ContentDrawScopeJoin(scope)
    }
}
