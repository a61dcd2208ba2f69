// Stand-in: Compose ui-graphics' sweep gradient (Brush.sweepGradient(colors), about the centre) under the readable
// name GradientBrush that package graphics uses; the colors come boxed (s3.w_2).
package graphics

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Shader
import androidx.compose.ui.graphics.ShaderBrush

class GradientBrush(colors: List<Color2>) : ShaderBrush() {
    private val real = Brush.sweepGradient(colors.map { (it as s3.w_2).real }) as ShaderBrush

    override fun createShader(size: Size): Shader = real.createShader(size)
    override fun equals(other: Any?) = other is GradientBrush && other.real == real
    override fun hashCode() = real.hashCode()
}

/** Brush.verticalGradient(colors, startY, endY) with R8's default mask, of real Colors: ud.e_2.G's. */
object Gradients {
    @JvmStatic fun vertical(colors: List<androidx.compose.ui.graphics.Color>, startY: Float, endY: Float, mask: Int): Brush =
        ud.e_2.G(colors, startY, endY, mask)
}
