// Stand-in: Compose UI's DrawTransform of a draw context under the readable name draw.PathDrawSpec (see
// drawing.DrawContentScope): its context in `context`, clipRect(left, top, right, bottom, op) with the clip op's
// value (0 Difference, 1 Intersect).
package draw

import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.DrawTransform

class PathDrawSpec(private val real: DrawTransform, @JvmField val context: drawing.DrawContextJoin) : DrawTransform by real {
    fun clipRect(left: Float, top: Float, right: Float, bottom: Float, op: Int) =
        real.clipRect(left, top, right, bottom, if (op == 0) ClipOp.Difference else ClipOp.Intersect)
}
