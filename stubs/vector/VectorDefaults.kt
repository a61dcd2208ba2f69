// Stand-in: ui-graphics vector's EmptyPath (the default path data of ImageVector.Builder.addPath) under the
// readable name vector.VectorDefaults.
package vector

import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.PathNode

object VectorDefaults {
    @JvmField val emptyPath: List<PathNode> = EmptyPath
    @JvmField val EMPTY_PATH: List<PathNode> = EmptyPath
}
