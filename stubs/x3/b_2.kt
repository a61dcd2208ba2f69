// Stand-in: ui-graphics' ColorPainter under the minified name x3.b_2 (Java constructs it with a packed colour,
// as an image's placeholder and error painter); it hands the drawing on to the real ColorPainter.
package x3

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter

class b_2(color: Long) : Painter() {
    private val real = ColorPainter(Color(color.toULong()))
    override val intrinsicSize: Size get() = real.intrinsicSize
    override fun DrawScope.onDraw() = with(real) { draw(size) }
}
