// Stand-in: ComposeUiNode's constructor and update steps under the names app.story.ComposeLambda4's lowered Layout
// code reads, in its order of steps: the measure policy, the locals, the key hash, the per-node block run through
// Updater.reconcile (reuseHook, l4.i_2.h) and last the materialized modifier; the same joins as l4.i_2.
package app.internal

object NodeConstants {
    @JvmField val nodeFactory: l4.h_2 = l4.i_2.b
    @JvmField val measurePolicySetter: l4.g_2 = l4.i_2.f
    @JvmField val localMapSetter: l4.g_2 = l4.i_2.e
    @JvmField val keyHashSetter: l4.g_2 = l4.i_2.g
    @JvmField val reuseHook: l4.d_2 = l4.i_2.h
    @JvmField val modifierSetter: l4.g_2 = l4.i_2.d
}
