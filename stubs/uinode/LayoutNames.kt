// Stand-in: Compose UI modifier, alignment and layout-node names (Modifier, Modifier.Companion, materializeModifier, Alignment, ComposeUiNode setters) under the readable names package uinode uses; each hands on to the minified
// join in l3/l4 (see there), which hands on to androidx.compose.ui.
package uinode

/** NodeConstants: ComposeUiNode's constructor and update setters under the names the lowered Layout code reads (see l4.i_2). */
interface NodeConstants {
    companion object {
        @JvmField val ApplyLayout: l4.d_2 = l4.i_2.h
        @JvmField val Factory: l4.h_2 = l4.i_2.b
        @JvmField val SetKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val SetLocalMap: l4.g_2 = l4.i_2.e
        @JvmField val SetMeasurePolicy: l4.g_2 = l4.i_2.f
        @JvmField val SetModifier: l4.g_2 = l4.i_2.d
        @JvmField val nodeConstructor: l4.h_2 = l4.i_2.b
        @JvmField val setKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val setLocalMap: l4.g_2 = l4.i_2.e
        @JvmField val setMeasurePolicy: l4.g_2 = l4.i_2.f
        @JvmField val setModifier: l4.g_2 = l4.i_2.d
        @JvmField val updateNode: l4.d_2 = l4.i_2.h
    }
}

/** ComposeNodes: ComposeUiNode's constructor and update setters under the names the lowered Layout code reads (see l4.i_2). */
interface ComposeNodes {
    companion object {
        @JvmField val COMPANION: l4.i_2 = l4.i_2.INSTANCE
        @JvmField val Instance: l4.i_2 = l4.i_2.INSTANCE
    }
}

/** NodeFactory: the node factory type (l4.h_2 is one). */
interface NodeFactory : () -> Any
