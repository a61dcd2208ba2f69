// Stand-in: foundation's RoundedCornerShape of a dp radius under the readable name app.shapes.CornerShapes.rounded.
package app.shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object CornerShapes {
    @JvmStatic fun rounded(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
