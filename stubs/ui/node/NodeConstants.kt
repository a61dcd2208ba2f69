// Stand-in: ComposeUiNode's constructor and update steps under the names app.story.ComposeLambda3's lowered Layout
// code gives them (the same joins as l4.i_2). Its order of steps shows what each name holds: the measure policy
// (SetMeasurePolicy), the locals (SetLocalMap), the key hash (SetHash), the per-node block run through
// Updater.init/reconcile (SetModifier, l4.i_2.h) and last the materialized modifier (SetMeasure, ComposeUiNode.SetModifier).
package ui.node

object NodeConstants {
    @JvmField val ComposeNode: l4.h_2 = l4.i_2.b
    @JvmField val SetMeasurePolicy: l4.g_2 = l4.i_2.f
    @JvmField val SetLocalMap: l4.g_2 = l4.i_2.e
    @JvmField val SetHash: l4.g_2 = l4.i_2.g
    @JvmField val SetModifier: l4.d_2 = l4.i_2.h
    @JvmField val SetMeasure: l4.g_2 = l4.i_2.d
}
