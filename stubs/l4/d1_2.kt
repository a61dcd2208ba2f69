// Stand-in: Compose UI's ModifierNodeElement under the minified name l4.d1_2 (e = create, h = update); it IS a
// real ModifierNodeElement, so the node it makes joins the real modifier chain.
package l4

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ModifierNodeElement

abstract class d1_2<N : Modifier.Node> : ModifierNodeElement<N>() {
    /** create(). */
    abstract fun e(): N

    /** update(node). */
    abstract fun h(node: N)

    override fun create(): N = e()

    override fun update(node: N) = h(node)
}
