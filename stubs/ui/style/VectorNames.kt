// Stand-in: Compose ui-graphics vector names under the readable names package ui.style uses (the vector
// builder): ImageVectorBuilder IS y3.e_2 (ImageVector.Builder; addPath), the path nodes MoveTo,
// HorizontalTo, RelativeHorizontalTo, RelativeVerticalTo, CloseNode.instance, and PathDefaults.emptyPath.
// They hand on to y3 and androidx.compose.ui.graphics.vector.
package ui.style

import androidx.compose.ui.graphics.vector.EmptyPath
import androidx.compose.ui.graphics.vector.PathNode

typealias ImageVectorBuilder = y3.e_2

fun MoveTo(x: Float, y: Float): PathNode = PathNode.MoveTo(x, y)
fun HorizontalTo(x: Float): PathNode = PathNode.HorizontalTo(x)
fun RelativeHorizontalTo(dx: Float): PathNode = PathNode.RelativeHorizontalTo(dx)
fun RelativeVerticalTo(dy: Float): PathNode = PathNode.RelativeVerticalTo(dy)

object CloseNode {
    @JvmField val instance: PathNode = PathNode.Close
}

object PathDefaults {
    @JvmField val emptyPath: List<PathNode> = EmptyPath
}

/** ImageVector.Builder under the minified name e_2 that package ui.style's icon builders use (the same y3.e_2). */
typealias e_2 = y3.e_2
