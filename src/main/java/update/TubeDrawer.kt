package update

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect

/**
 * AppUtils.UpdateProgressTube's drawing: a rounded track in [trackColor]; over it, in [accentColor], the part done
 * when [progress] is known, else a third-wide segment whose centre runs with [sweep] (-0.35 .. 1.35 of the width).
 */
class TubeDrawer(
    private val trackColor: Long,
    private val progress: Float?,
    private val accentColor: Long,
    private val sweep: androidx.compose.runtime.State<Float>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = with(scope) {
        val radius = CornerRadius(size.height / 2f)
        drawRoundRect(Color(trackColor.toULong()), cornerRadius = radius)
        val accent = Color(accentColor.toULong())
        if (progress != null) {
            drawRoundRect(accent, size = Size(size.width * progress.coerceIn(0f, 1f), size.height), cornerRadius = radius)
        } else {
            val segment = size.width / 3f
            val start = size.width * sweep.value - segment / 2f
            clipRect { drawRoundRect(accent, Offset(start, 0f), Size(segment, size.height), radius) }
        }
    }
}
