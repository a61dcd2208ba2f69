// Stand-in: Compose UI's drag-and-drop node (DragAndDropNode) under the readable name transfer.TransferNode, as
// app.state.ActionDispatcher kind 22 ends a session on it: its base node's attachment, the active child and last
// target it clears, and its children for layout.NodeTraversal. Nothing in the build makes one.
package transfer

abstract class TransferNode {
    abstract val baseNode: nodes.AttachableNode
    abstract var activeChild: Any?
    abstract var lastTarget: Any?
    abstract val children: List<TransferNode>
}
