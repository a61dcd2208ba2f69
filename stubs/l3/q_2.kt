// Stand-in: Modifier.Node (the node of a Modifier.Node element) under the minified name l3.q_2; it IS the
// real Modifier.Node. Subclasses of the first commit override the minified hooks: K0 = shouldAutoInvalidate,
// N0 = onAttach, O0 = onDetach, which the real node calls through the overrides here.
package l3

import androidx.compose.ui.Modifier

abstract class q_2 : Modifier.Node() {
    open fun K0(): Boolean = true
    open fun N0() {}
    open fun O0() {}

    override val shouldAutoInvalidate: Boolean get() = K0()
    override fun onAttach() = N0()
    override fun onDetach() = O0()
}
