// Stand-in: Compose ui-graphics Canvas under the readable names package s3 uses: GraphicsCanvas IS a
// compose Canvas (an interface extending androidx.compose.ui.graphics.Canvas; GraphicsCanvasJoin wraps a
// real one), and AppState.toCanvas = Canvas.nativeCanvas, the android.graphics.Canvas it draws on.
package s3

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas

interface GraphicsCanvas : Canvas

class GraphicsCanvasJoin private constructor(@JvmField val real: Canvas) : GraphicsCanvas, Canvas by real {
    companion object {
        @JvmStatic fun wrap(canvas: Canvas): GraphicsCanvas = canvas as? GraphicsCanvas ?: GraphicsCanvasJoin(canvas)
    }
}

object AppState {
    @JvmStatic fun toCanvas(canvas: Canvas): android.graphics.Canvas =
        ((canvas as? GraphicsCanvasJoin)?.real ?: canvas).nativeCanvas
}
