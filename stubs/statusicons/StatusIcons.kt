// Stand-in: material-icons names under package statusicons: PhoneIconCache = the cache field of the lazily built
// Filled.PhoneInTalk (lowered code builds the vector once and stores it here); RefreshIcons.refresh() =
// Icons.Filled.Refresh (the app's "Retry upload" glyph, MediaUploadOverlays).
package statusicons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.ui.graphics.vector.ImageVector

object PhoneIconCache {
    @JvmField var cached: ImageVector? = null
}

object RefreshIcons {
    @JvmStatic fun refresh(): ImageVector = Icons.Filled.Refresh
}
