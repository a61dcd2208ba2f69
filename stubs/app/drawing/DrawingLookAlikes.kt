// Stand-in: ui-graphics' ColorFilter and Path builders under the readable package app.drawing, as the app's pools call
// them: ColorFilter(color, mode) = ColorFilter.tint(color, the blend mode of that ordinal: 5 = SrcIn);
// PathBuilders.newPath() = Path(); quadTo = quadraticTo.
package app.drawing

import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path

private val blendModes = listOf(
    BlendMode.Clear, BlendMode.Src, BlendMode.Dst, BlendMode.SrcOver, BlendMode.DstOver, BlendMode.SrcIn,
    BlendMode.DstIn, BlendMode.SrcOut, BlendMode.DstOut, BlendMode.SrcAtop, BlendMode.DstAtop, BlendMode.Xor,
    BlendMode.Plus, BlendMode.Modulate,
)

/** ColorFilter.tint(color, blend mode [mode]). */
fun ColorFilter(color: Long, mode: Int): androidx.compose.ui.graphics.ColorFilter =
    androidx.compose.ui.graphics.ColorFilter.tint(Color(color.toULong()), blendModes.getOrElse(mode) { BlendMode.SrcIn })

object PathBuilders {
    @JvmStatic fun newPath(): Path = Path()
}

/** quadraticTo(x1, y1, x2, y2). */
fun Path.quadTo(x1: Float, y1: Float, x2: Float, y2: Float) = quadraticTo(x1, y1, x2, y2)
