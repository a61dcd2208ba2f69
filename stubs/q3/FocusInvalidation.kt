// Stand-in: Compose UI's focus invalidation under the minified names an R8 pool calls (CallActionReference
// kind 3, the first commit's copy of FocusInvalidationManager.invalidateNodes): q3.i_2 = the manager (a = the
// focus owner, c = pending focus-event nodes, d = pending focus targets, e = the scheduled flag), q3.g_2 =
// FocusTargetNode (Z = isAttached, a_3 = its node, a1() = focusState, b1() = invalidateFocus, y(state) = set
// the focus state, layoutNode = requireLayoutNode), the node sets as androidx.collection's MutableScatterSet
// (a = metadata words, b = slots, a(x) = contains, l(x) = remove, e() = clear); q3.a0_2.A(requester) =
// requestFocus, n1.n0_2.k0 the requester a node holds. Compose keeps the manager and its sets internal, so
// these are the shapes only: nothing in the app constructs them.
package q3

interface g_2 {
    val Z: Boolean
    val a_3: l3.q_2
    val layoutNode: l4.l0_2
    fun a1(): z_2
    fun b1()
    fun y(state: z_2)
}

interface FocusNodeSet {
    val a: LongArray
    val b: Array<Any?>
    fun a(node: Any?): Boolean
    fun l(node: Any?): Boolean
    fun e()
}

interface FocusOwnerHandle {
    val c: g_2
    fun h(): g_2?
    fun e()
}

class i_2(@JvmField val a: FocusOwnerHandle, @JvmField val c: FocusNodeSet, @JvmField val d: FocusNodeSet) {
    @JvmField var e: Boolean = false
}

object a0_2 {
    @JvmStatic fun A(requester: u_2): Boolean = u_2.a(requester)
}
