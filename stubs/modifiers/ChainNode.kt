// Stand-in: Compose UI's Modifier.Node (its kind bits are internal) under the readable name modifiers.ChainNode:
// kindSet, aggregateKindSet (this node's and every later one's kinds) the next node (child) and the coordinator of a kind.
package modifiers

abstract class ChainNode {
    abstract val kindSet: Int
    abstract val aggregateKindSet: Int
    abstract val child: ChainNode?
    /** The layout coordinator that runs this node's [kind] (DelegatableNode.requireCoordinator). */
    abstract fun requireCoordinator(kind: Int): Any?
}
