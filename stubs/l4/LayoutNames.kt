// Stand-in: Compose UI modifier, alignment and layout-node names (Modifier, Modifier.Companion, materializeModifier, Alignment, ComposeUiNode setters) under the readable names package l4 uses; each hands on to the minified
// join in l3/l4 (see there), which hands on to androidx.compose.ui.
package l4

/** NodeConstants: ComposeUiNode's constructor and update setters under the names the lowered Layout code reads (see l4.i_2). */
interface NodeConstants {
    companion object {
        @JvmField val Constructor: l4.h_2 = l4.i_2.b
        @JvmField val InitLayout: l4.d_2 = l4.i_2.h
        @JvmField val SetCompositeKey: l4.g_2 = l4.i_2.g
        @JvmField val SetLocals: l4.g_2 = l4.i_2.e
        @JvmField val SetMeasurePolicy: l4.g_2 = l4.i_2.f
        @JvmField val SetModifier: l4.g_2 = l4.i_2.d
        @JvmField val factory: l4.h_2 = l4.i_2.b
        @JvmField val keyHashSetter: l4.g_2 = l4.i_2.g
        @JvmField val layoutSetter: l4.d_2 = l4.i_2.h
        @JvmField val localMapSetter: l4.g_2 = l4.i_2.e
        @JvmField val measurePolicySetter: l4.g_2 = l4.i_2.f
        @JvmField val modifierSetter: l4.g_2 = l4.i_2.d
        @JvmField val nodeConstructor: l4.h_2 = l4.i_2.b
        @JvmField val nodeFactory: l4.h_2 = l4.i_2.b
        @JvmField val nodeUpdate: l4.d_2 = l4.i_2.h
        @JvmField val setCompositeKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val setDensity: l4.d_2 = l4.i_2.h
        @JvmField val setHandlers: l4.d_2 = l4.i_2.h
        @JvmField val setKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val setLayout: l4.d_2 = l4.i_2.h
        @JvmField val setLocalMap: l4.g_2 = l4.i_2.e
        @JvmField val setLocals: l4.g_2 = l4.i_2.e
        @JvmField val setMeasure: l4.g_2 = l4.i_2.f
        @JvmField val setMeasurePolicy: l4.g_2 = l4.i_2.f
        @JvmField val setModifier: l4.g_2 = l4.i_2.d
        @JvmField val setPositioning: l4.d_2 = l4.i_2.h
    }
}

/** NodeSetters: ComposeUiNode's constructor and update setters under the names the lowered Layout code reads (see l4.i_2). */
interface NodeSetters {
    companion object {
        @JvmField val nodeFactory: l4.h_2 = l4.i_2.b
        @JvmField val onDeactivated: l4.d_2 = l4.i_2.h
        @JvmField val setCompositeKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val setCompositionLocals: l4.g_2 = l4.i_2.e
        @JvmField val setMeasurePolicy: l4.g_2 = l4.i_2.f
        @JvmField val setModifier: l4.g_2 = l4.i_2.d
    }
}

/** ComposeNodes: ComposeUiNode's constructor and update setters under the names the lowered Layout code reads (see l4.i_2). */
interface ComposeNodes {
    companion object {
        @JvmField val Constructor: l4.h_2 = l4.i_2.b
    }
}

/** UiNode: ComposeUiNode's constructor and update setters under the names the lowered Layout code reads (see l4.i_2). */
interface UiNode {
    companion object {
        @JvmField val companion: l4.i_2 = l4.i_2.INSTANCE
    }
}

/** NodeFactory: the node factory type (l4.h_2 is one). */
interface NodeFactory : () -> Any

/** ComposeSetter: a node update step type (l4.g_2 and l4.d_2 are ones). */
interface ComposeSetter

/** NodeSetter: a node update step type (l4.g_2 and l4.d_2 are ones). */
interface NodeSetter

/** ComposeLayoutSetter: a node update step type (l4.g_2 and l4.d_2 are ones). */
interface ComposeLayoutSetter

/** NodeCallback: a node update step type (l4.g_2 and l4.d_2 are ones). */
interface NodeCallback
