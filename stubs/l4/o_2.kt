// Stand-in: Compose UI's modifier-node helpers that R8 merged under the minified name l4.o_2:
// e = CompositionLocalConsumerModifierNode.currentValueOf(local) (the local as the real CompositionLocal
// or the minified x2.e3_2 around one); h = DrawModifierNode.invalidateDraw. Hands on to androidx.compose.ui.node.
package l4

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw

object o_2 {
    /** DepthSortedSet.kt's DepthComparator (private there; its synthetic accessor is public). */
    @JvmStatic
    val a: Comparator<*>
        get() = app.reflect.LibraryPrivates.callStatic("androidx.compose.ui.node.DepthSortedSetKt", "access\$getDepthComparator\$p") as Comparator<*>

    @JvmStatic
    fun e(node: Any, local: Any): Any? {
        @Suppress("UNCHECKED_CAST")
        val real = (if (local is x2.e3_2<*>) local.real else local) as CompositionLocal<Any?>
        return (node as CompositionLocalConsumerModifierNode).currentValueOf(real)
    }

    @JvmStatic
    fun h(node: Any) = (node as androidx.compose.ui.node.DrawModifierNode).invalidateDraw()
}
