// Stand-in: Modifier.Node's members under the minified names that Compose's focus invalidation reads (an R8
// pool holds it: CallActionReference kind 3): Z = isAttached, c = kindSet, d = aggregateChildKindSet,
// e = parent (a q_2 when the parent is one). They hand on to the real node (NodeInternals).
package l3

val q_2.Z: Boolean get() = isAttached
val q_2.c: Int get() = NodeInternals.kindSet(this)
val q_2.d: Int get() = NodeInternals.aggregateChildKindSet(this)
val q_2.e: q_2? get() = NodeInternals.parent(this) as? q_2
