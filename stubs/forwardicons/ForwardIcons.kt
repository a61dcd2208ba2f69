// Stand-in: the cache field of material-icons' lazily built AutoMirrored.Filled.Forward (R8 moved the backing
// field out of its file) under the readable name forwardicons.ForwardIcons: lowered code builds the vector once
// and stores it here.
package forwardicons

import androidx.compose.ui.graphics.vector.ImageVector

object ForwardIcons {
    @JvmField var cached: ImageVector? = null
}
