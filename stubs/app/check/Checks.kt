// Stand-in: material-icons' Icons.Default.Check under the readable name package app.check uses.
package app.check

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.graphics.vector.ImageVector

object Checks {
    @JvmStatic fun icon(): ImageVector = Icons.Default.Check
    /** Guava-style checkState(message, condition) (app.diskcache.OpaqueHolder's resolver kind): an IllegalStateException when false. */
    @JvmStatic fun checkState(message: String, condition: Boolean) = check(condition) { message }
}
