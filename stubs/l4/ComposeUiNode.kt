// Stand-in: Compose UI's ComposeUiNode under minified names, as the inlined Layout code of the first commit
// uses it: l4.j_2 = ComposeUiNode (j_2.V is its Companion), l4.i_2 = ComposeUiNode.Companion with the
// node constructor b (an l4.h_2, a Function0 handed to composer.createNode) and the update setters
// d SetModifier, e SetResolvedCompositionLocals, f SetMeasurePolicy, g SetCompositeKeyHash (each an
// l4.g_2, a Function2(node, value) handed to Updater.set), and h (an l4.d_2, handed to Updater.init).
// Every one hands on to the real ComposeUiNode.Companion member, so lowered code builds real LayoutNodes.
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package l4

import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import l3.ModifierJoin

interface j_2 {
    companion object {
        @JvmField val V: i_2 = i_2.INSTANCE
    }
}

/** The node factory (ComposeUiNode.Constructor). */
class h_2 internal constructor(private val real: () -> Any) : () -> Any,
    app.node.NodeFactory,
    node.NodeFactory,
    l4.NodeFactory,
    uinode.NodeFactory,
    ui.nodes.NodeFactory,
    nodes.NodeFactory {
    override fun invoke(): Any = real()
}

/** A node setter: Function2(node, value), the real setter with the value unwrapped from its join. */
class g_2 internal constructor(private val real: Function2<ComposeUiNode, *, Unit>) : Function2<Any?, Any?, Unit>,
    node.ComposeSetter,
    app.node.ComposeSetter,
    l4.ComposeSetter,
    l4.NodeSetter,
    node.ComposeLayoutSetter,
    app.node.ComposeLayoutSetter,
    l4.ComposeLayoutSetter,
    l4.NodeCallback {
    override fun invoke(node: Any?, value: Any?) {
        val v = when (value) {
            is Modifier -> ModifierJoin.unwrap(value)
            is x2.s1_2 -> value.real
            else -> value
        }
        (real as Function2<ComposeUiNode, Any?, Unit>).invoke(node as ComposeUiNode, v)
    }
}

/**
 * The per-node block that the lowered Layout code runs through Updater.init after the key hash. The real
 * 1.9.4 Layout has no such step (everything is set by the four setters), so the block leaves the node as is.
 */
class d_2 internal constructor() : Function1<Any?, Unit>,
    node.ComposeSetter,
    app.node.ComposeSetter,
    l4.ComposeSetter,
    l4.NodeSetter,
    node.ComposeLayoutSetter,
    app.node.ComposeLayoutSetter,
    l4.ComposeLayoutSetter,
    l4.NodeCallback {
    override fun invoke(node: Any?) {}
}

class i_2 private constructor() {
    companion object {
        @JvmField val INSTANCE = i_2()
        @JvmField val b = h_2(ComposeUiNode.Constructor)
        @JvmField val d = g_2(ComposeUiNode.SetModifier)
        @JvmField val e = g_2(ComposeUiNode.SetResolvedCompositionLocals)
        @JvmField val f = g_2(ComposeUiNode.SetMeasurePolicy)
        @JvmField val g = g_2(ComposeUiNode.SetCompositeKeyHash)
        @JvmField val h = d_2()
    }
}
