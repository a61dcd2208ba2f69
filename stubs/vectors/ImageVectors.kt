// Stand-in: R8-merged icon getters under the readable name vectors.ImageVectors, as app.chat.ContentLambda4 draws them:
// featuredIcon (its 30dp accent tile), sizeControlIcon ("Show size control"); material-icons-extended vectors.
package vectors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.LineWeight
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

object ImageVectors {
    /** The row chevron (app.ui.ContentLambda kind 8). */
    @JvmStatic fun arrowIcon(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
    @JvmStatic fun featuredIcon(): ImageVector = Icons.Filled.Star
    @JvmStatic fun sizeControlIcon(): ImageVector = Icons.Filled.LineWeight
}
