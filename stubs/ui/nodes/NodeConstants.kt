// Stand-in: ComposeUiNode's constructor and update setters under the names package ui.nodes' lowered Layout code reads
// (app.story.ContentRenderer); the same joins as l4.i_2. NodeFactory is the constructor's type (l4.h_2 is one).
package ui.nodes

interface NodeFactory : () -> Any

object NodeConstants {
    @JvmField val constructor: l4.h_2 = l4.i_2.b
    @JvmField val setMeasurePolicy: l4.g_2 = l4.i_2.f
    @JvmField val setLocalMap: l4.g_2 = l4.i_2.e
    @JvmField val setCompositeKeyHash: l4.g_2 = l4.i_2.g
    @JvmField val setUpdate: l4.d_2 = l4.i_2.h
    @JvmField val setModifier: l4.g_2 = l4.i_2.d
}
