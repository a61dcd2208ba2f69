// Stand-in: ui-graphics vector's EmptyPath (the default path data of ImageVector.Builder.addPath) under the
// readable names vector.VectorDefaults and vector.PathDefaults.
package vector

import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.PathNode

/** PathDefaults.emptyPath: the same EmptyPath. */
object PathDefaults {
    @JvmField val emptyPath: List<PathNode> = EmptyPath
}

object VectorDefaults {
    @JvmField val emptyPath: List<PathNode> = EmptyPath
    @JvmField val EMPTY_PATH: List<PathNode> = EmptyPath
}
