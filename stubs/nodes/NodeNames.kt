// Stand-in: Compose UI's ComposeUiNode.Companion (the node constructor and update setters the lowered Layout code
// reads) under the readable names package nodes uses; each is the join in l4.i_2, which hands on to the real one.
package nodes

/** The node factory type (l4.h_2 is one). */
interface NodeFactory : () -> Any

/** ComposeUiNode.Companion itself, whose class lowered code touches before reading the setters. */
interface ComposeNodes {
    companion object {
        @JvmField val INSTANCE: l4.i_2 = l4.i_2.INSTANCE
    }
}

/** ComposeUiNode's constructor and update setters (see l4.i_2). */
interface NodeConstants {
    companion object {
        @JvmField val factory: l4.h_2 = l4.i_2.b
        @JvmField val setPolicy: l4.g_2 = l4.i_2.f
        @JvmField val setLocals: l4.g_2 = l4.i_2.e
        @JvmField val setKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val applyKey: l4.d_2 = l4.i_2.h
        @JvmField val setModifier: l4.g_2 = l4.i_2.d
    }
}
