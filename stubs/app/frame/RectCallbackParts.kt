// Stand-in: the pieces app.frame.Registration (the first commit's copy of compose-ui's ThrottledCallbacks.Entry, the
// onLayoutRectChanged callback entry) reads, joined to the served compose-ui internals: a_3 = the node itself
// (DelegatableNode.node); on l4.m_2.e's coordinator (requireCoordinator) c = its size and i(source, position) =
// localPositionOf; on l4.m_2.g's layout node (requireLayoutNode) I() = isPlaced, v0.d = its outer coordinator,
// w = isAttached, b = semanticsId; on m4.x_2's RectManager a = its RectList. e_2 is the copy's owner
// (ThrottledCallbacks: a = the entries by node id as androidx.collection's MutableIntObjectMap, g = get, d = the
// key's slot, b = keys, c = values; b = the global-change list; f = the window size); nothing in the app constructs
// the owner (compose keeps its own), so it is the shape only.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE")

package app.frame

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.NodeChain
import androidx.compose.ui.node.NodeCoordinator
import androidx.compose.ui.spatial.RectList
import androidx.compose.ui.spatial.RectManager

interface e_2 {
    val a: EntryTable
    var b: Registration?
    val f: Long
}

interface EntryTable {
    fun g(key: Int): Any?
    fun d(key: Int): Int
    val b: IntArray
    val c: Array<Any?>
}

val DelegatableNode.a_3: DelegatableNode get() = this.node

val NodeCoordinator.c: Long get() = this.size.packedValue

fun NodeCoordinator.i(source: NodeCoordinator, position: Long): Long =
    this.localPositionOf(source, Offset(position)).packedValue

fun LayoutNode.I(): Boolean = this.isPlaced

val LayoutNode.v0: NodeChain get() = this.nodes

val NodeChain.d: NodeCoordinator get() = this.outerCoordinator

val LayoutNode.w: Boolean get() = this.isAttached

val LayoutNode.b: Int get() = this.semanticsId

val RectManager.a: RectList get() = this.rects

/**
 * The copy's "no callback left for this rect" flag. The served RectList keeps no such flag: it looks a rect's
 * callbacks up by id when the rect changes (ThrottledCallbacks.fireOnUpdatedRect), so clearing it has nothing to do.
 */
@Suppress("UNUSED_PARAMETER")
fun RectList.E(id: Int, hasCallbacks: Boolean) {}
