// Stand-in: Compose ui-graphics Brush's companion builders under the readable name brush.Brushes (story's EditorLambda
// fills the zoom dial with a vertical gradient of boxed colours).
package brush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import s3.colorOf

object Brushes {
    /** Brush.verticalGradient of [colors] (boxed s3.w_2 colours, packed Longs or Colors) from [startY] to [endY]. */
    @JvmStatic
    fun verticalGradient(colors: List<*>, startY: Float, endY: Float): Brush =
        Brush.verticalGradient(
            colors.map {
                when (it) {
                    is s3.w_2 -> colorOf(it.a)
                    is Long -> colorOf(it)
                    else -> it as Color
                }
            },
            startY, endY,
        )
}
