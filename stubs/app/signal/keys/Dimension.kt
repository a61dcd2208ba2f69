// Stand-in: Coil 2's coil.size.Dimension (a size dimension: Pixels or Undefined) under the readable name
// app.signal.keys.Dimension: the base of the first commit's own copies of its kinds, app.dimension.PxDimension and
// app.dimension.UndefinedDimension (Coil's is sealed, so they cannot extend it). R8 merged an icon getter into it (icon).
package app.signal.keys

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Image
import androidx.compose.ui.graphics.vector.ImageVector

abstract class Dimension {
    companion object {
        /** An icon getter R8 merged under this name (app.chat.ContentLambda4's 29dp white tile icon). */
        @JvmStatic fun icon(): ImageVector = Icons.Filled.Image
    }
}
