// Stand-in: Compose ui-graphics vector names under the readable names package vector uses: VectorIconBuilder (VectorBuilder, VectorImageBuilder) IS
// y3.e_2 (ImageVector.Builder as lowered code builds icons; addPath, build), the path nodes MoveToNode,
// HorizontalToNode, VerticalToNode, LineByNode (RelativeLineTo), VerticalByNode (RelativeVerticalTo) and
// PathCloser.CLOSE. They hand on to androidx.compose.ui.graphics.vector.
package vector

import androidx.compose.ui.graphics.vector.PathNode

typealias VectorIconBuilder = y3.e_2
typealias VectorBuilder = y3.e_2
typealias VectorImageBuilder = y3.e_2

/** VectorPaths.EMPTY: ui-graphics' EmptyPath. */
object VectorPaths {
    @JvmField val EMPTY: List<PathNode> = androidx.compose.ui.graphics.vector.EmptyPath
}

fun MoveToNode(x: Float, y: Float): PathNode = PathNode.MoveTo(x, y)
fun HorizontalToNode(x: Float): PathNode = PathNode.HorizontalTo(x)
fun VerticalToNode(y: Float): PathNode = PathNode.VerticalTo(y)
fun LineByNode(dx: Float, dy: Float): PathNode = PathNode.RelativeLineTo(dx, dy)
fun VerticalByNode(dy: Float): PathNode = PathNode.RelativeVerticalTo(dy)

object PathCloser {
    @JvmField val CLOSE: PathNode = PathNode.Close
}

fun LineToNode(x: Float, y: Float): PathNode = PathNode.LineTo(x, y)
fun RelativeLineToNode(dx: Float, dy: Float): PathNode = PathNode.RelativeLineTo(dx, dy)

/** CloseNode.INSTANCE: PathNode.Close under this name. */
object CloseNode {
    @JvmField val INSTANCE: PathNode = PathNode.Close
}
