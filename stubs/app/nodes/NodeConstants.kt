// Stand-in: ComposeUiNode's constructor and update setters under the names app.nodes' lowered Layout code reads
// (FACTORY, SET_MEASURE_POLICY, SET_LOCALS, SET_KEY_HASH, NODE_CHECK, SET_MODIFIER); the same joins as l4.i_2.
package app.nodes

object NodeConstants {
    @JvmField val FACTORY: l4.h_2 = l4.i_2.b
    @JvmField val SET_MEASURE_POLICY: l4.g_2 = l4.i_2.f
    @JvmField val SET_LOCALS: l4.g_2 = l4.i_2.e
    @JvmField val SET_KEY_HASH: l4.g_2 = l4.i_2.g
    @JvmField val NODE_CHECK: l4.d_2 = l4.i_2.h
    @JvmField val SET_MODIFIER: l4.g_2 = l4.i_2.d
}
