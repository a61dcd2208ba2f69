// Stand-in: readable look-alike icon holders under app.icons2: material-icons-extended getters (the real
// icon that each name and its callers show) and cache slots for icons their callers build.
@file:JvmName("IconLookAlikes")
package app.icons2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.ui.graphics.vector.ImageVector

object Log2 {
    @JvmStatic fun fingerprintIcon(): ImageVector = Icons.Filled.Fingerprint
}
