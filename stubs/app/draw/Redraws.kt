// Stand-in: Compose ui's focus target node (FocusTargetModifierNode) and its requestFocus under the readable
// names app.sync's handwriting loop uses (RedrawNode, Redraws.invalidate): the nearest focus target of the
// node is asked for focus.
package app.draw

typealias RedrawNode = androidx.compose.ui.focus.FocusTargetModifierNode

object Redraws {
    @JvmStatic fun invalidate(node: RedrawNode): Boolean = node.requestFocus()
}
