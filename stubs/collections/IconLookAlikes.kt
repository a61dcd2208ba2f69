// Stand-in: an R8-merged icon getter under collections.CollectionUtils: material-icons-extended's Filled.BlurOn, the
// icon of the wallpaper menu's "GPU chat blur" section (app.chat.WallpaperBlurContent).
package collections

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BlurOn
import androidx.compose.ui.graphics.vector.ImageVector

object CollectionUtils {
    @JvmStatic fun emptyIcon(): ImageVector = Icons.Filled.BlurOn
}
