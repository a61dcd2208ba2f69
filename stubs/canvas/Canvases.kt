// Stand-in: foundation's Canvas(modifier, onDraw) under the readable name canvas.Canvases, from lowered code.
package canvas

import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

object Canvases {
    @JvmStatic
    fun canvas(modifier: Modifier, onDraw: Function1<*, *>, composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        val draw = onDraw as Function1<DrawScope, Unit>
        x2.ComposeBridge.call(composer, changed) { Canvas(modifier, draw) }
    }
}
