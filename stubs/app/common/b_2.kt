// Stand-in: a material-icons cache slot under the minified holder app.common.b_2, where R8 merged icon files:
// h holds the Login icon that the sign-in button builds on first use.
package app.common

import androidx.compose.ui.graphics.vector.ImageVector

object b_2 {
    /** Cache slot of the Login icon, built by its caller on first use. */
    @JvmField var h: ImageVector? = null
}
