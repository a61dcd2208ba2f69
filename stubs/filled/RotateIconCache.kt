// Stand-in: the cache slot of material-icons-extended's Filled.Rotate90DegreesCw under the name filled.RotateIconCache:
// app.chat.ContentLambda4 builds the vector on first use and keeps it here.
package filled

import androidx.compose.ui.graphics.vector.ImageVector

object RotateIconCache {
    @JvmField var icon: ImageVector? = null
}
