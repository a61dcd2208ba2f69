// Stand-in: the cache fields of material-icons' lazily built icons (R8 moved the `_exitToApp` backing field
// of Icons.Filled.ExitToApp out of its file) under the readable name iconcache.CachedIcons: lowered code
// builds the vector once and stores it here.
package iconcache

import androidx.compose.ui.graphics.vector.ImageVector

object CachedIcons {
    @JvmField var exitToApp: ImageVector? = null
}
