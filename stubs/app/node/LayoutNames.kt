// Stand-in: Compose UI modifier, alignment and layout-node names (Modifier, Modifier.Companion, materializeModifier, Alignment, ComposeUiNode setters) under the readable names package app.node uses; each hands on to the minified
// join in l3/l4 (see there), which hands on to androidx.compose.ui.
package app.node

/** NodeConstants: ComposeUiNode's constructor and update setters under the names the lowered Layout code reads (see l4.i_2). */
interface NodeConstants {
    companion object {
        @JvmField val APPLY_ON_NODE: l4.d_2 = l4.i_2.h
        @JvmField val CONSTRUCTOR: l4.h_2 = l4.i_2.b
        @JvmField val Constructor: l4.h_2 = l4.i_2.b
        @JvmField val INIT_NODE: l4.d_2 = l4.i_2.h
        @JvmField val NODE_FACTORY: l4.h_2 = l4.i_2.b
        @JvmField val NODE_UPDATE: l4.d_2 = l4.i_2.h
        @JvmField val SET_KEY_HASH: l4.g_2 = l4.i_2.g
        @JvmField val SET_LOCALS: l4.g_2 = l4.i_2.e
        @JvmField val SET_LOCAL_MAP: l4.g_2 = l4.i_2.e
        @JvmField val SET_MEASURE_POLICY: l4.g_2 = l4.i_2.f
        @JvmField val SET_MODIFIER: l4.g_2 = l4.i_2.d
        @JvmField val SetCompositeKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val SetCompositionLocalMap: l4.g_2 = l4.i_2.e
        @JvmField val SetCompositionLocals: l4.g_2 = l4.i_2.e
        @JvmField val SetDensity: l4.d_2 = l4.i_2.h
        @JvmField val SetId: l4.d_2 = l4.i_2.h
        @JvmField val SetLayout: l4.d_2 = l4.i_2.h
        @JvmField val SetLocalMap: l4.g_2 = l4.i_2.e
        @JvmField val SetMeasurePolicy: l4.g_2 = l4.i_2.f
        @JvmField val SetModifier: l4.g_2 = l4.i_2.d
        @JvmField val applyDeferred: l4.d_2 = l4.i_2.h
        @JvmField val applyLayout: l4.d_2 = l4.i_2.h
        @JvmField val constructor: l4.h_2 = l4.i_2.b
        @JvmField val deferredApplier: l4.d_2 = l4.i_2.h
        @JvmField val factory: l4.h_2 = l4.i_2.b
        @JvmField val initBlock: l4.d_2 = l4.i_2.h
        @JvmField val initHook: l4.d_2 = l4.i_2.h
        @JvmField val initNode: l4.d_2 = l4.i_2.h
        @JvmField val keyHashSetter: l4.g_2 = l4.i_2.g
        @JvmField val localMapSetter: l4.g_2 = l4.i_2.e
        @JvmField val measurePolicySetter: l4.g_2 = l4.i_2.f
        @JvmField val modifierSetter: l4.g_2 = l4.i_2.d
        @JvmField val nodeCheck: l4.d_2 = l4.i_2.h
        @JvmField val nodeFactory: l4.h_2 = l4.i_2.b
        @JvmField val onAttach: l4.d_2 = l4.i_2.h
        @JvmField val onNodeInit: l4.d_2 = l4.i_2.h
        @JvmField val setCompositeKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val setCompositionLocals: l4.g_2 = l4.i_2.e
        @JvmField val setKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val setLocalMap: l4.g_2 = l4.i_2.e
        @JvmField val setLocals: l4.g_2 = l4.i_2.e
        @JvmField val setMeasurePolicy: l4.g_2 = l4.i_2.f
        @JvmField val setModifier: l4.g_2 = l4.i_2.d
        @JvmField val updateLayout: l4.d_2 = l4.i_2.h
        @JvmField val updateNode: l4.d_2 = l4.i_2.h
    }
}

/** NodeSetters: ComposeUiNode's constructor and update setters under the names the lowered Layout code reads (see l4.i_2). */
interface NodeSetters {
    companion object {
        @JvmField val Constructor: l4.h_2 = l4.i_2.b
        @JvmField val OnAttach: l4.d_2 = l4.i_2.h
        @JvmField val SetCompositeKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val SetLocals: l4.g_2 = l4.i_2.e
        @JvmField val SetMeasurePolicy: l4.g_2 = l4.i_2.f
        @JvmField val SetModifier: l4.g_2 = l4.i_2.d
    }
}

/** ComposeNodes: ComposeUiNode's constructor and update setters under the names the lowered Layout code reads (see l4.i_2). */
interface ComposeNodes {
    companion object {
        @JvmField val Constructor: l4.h_2 = l4.i_2.b
        @JvmField val INSTANCE: l4.i_2 = l4.i_2.INSTANCE
        @JvmField val companion: l4.i_2 = l4.i_2.INSTANCE
        @JvmField val constructor: l4.h_2 = l4.i_2.b
        @JvmField val onKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val setKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val setLocalMap: l4.g_2 = l4.i_2.e
        @JvmField val setMeasurePolicy: l4.g_2 = l4.i_2.f
        @JvmField val setModifier: l4.g_2 = l4.i_2.d
    }
}

/** UiNode: ComposeUiNode's constructor and update setters under the names the lowered Layout code reads (see l4.i_2). */
interface UiNode {
    companion object
}

/** NodeFactory: the node factory type (l4.h_2 is one); its companion holds ComposeUiNode's constructor and update
 *  setters under the names app.chat.FirestoreContent reads (the same joins as l4.i_2). */
interface NodeFactory : () -> Any {
    companion object {
        @JvmField val nodeFactory: l4.h_2 = l4.i_2.b
        @JvmField val setMeasurePolicy: l4.g_2 = l4.i_2.f
        @JvmField val setLocals: l4.g_2 = l4.i_2.e
        @JvmField val setKeyHash: l4.g_2 = l4.i_2.g
        @JvmField val onUpdate: l4.d_2 = l4.i_2.h
        @JvmField val setModifier: l4.g_2 = l4.i_2.d
    }
}

/** ComposeSetter: a node update step type (l4.g_2 and l4.d_2 are ones). */
interface ComposeSetter

/** ComposeLayoutSetter: a node update step type (l4.g_2 and l4.d_2 are ones). */
interface ComposeLayoutSetter

/** NodeOps: the same ComposeUiNode setters as node.NodeOps. */
typealias NodeOps = node.NodeOps

/** Compose UI's Remeasurement (forceRemeasure) under the name app.story.BackgroundTasks' grid scroll casts to. */
typealias RemeasureNode = androidx.compose.ui.layout.Remeasurement
