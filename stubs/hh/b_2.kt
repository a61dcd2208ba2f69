// Stand-in: Haze's modifier functions under the minified name hh.b_2; see hh/s_2.kt: no blur.
// a(modifier, state) = Modifier.haze(state), the source: records its bounds in the state.
// b(modifier, state, block) = Modifier.hazeChild(state, block): a hh.i_2 node configured by block, drawing tints.
// c(tag, message) = Haze's debug log: the message is built and logged only when the tag is loggable.
package hh

import android.util.Log
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.ModifierNodeElement

object b_2 {
    @JvmStatic
    fun a(modifier: Modifier, state: s_2): l3.r_2 =
        l3.ModifierJoin.wrap(modifier.onGloballyPositioned { state.sourceBounds = it.boundsInRoot() })

    @JvmStatic
    fun b(modifier: Modifier, state: s_2, block: Function1<Any?, Unit>): l3.r_2 =
        l3.ModifierJoin.wrap(modifier.then(ChildElement(state, block)))

    @JvmStatic
    fun c(tag: String, message: Function0<*>) {
        if (Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, message().toString())
    }

    private class ChildElement(val state: s_2, val block: Function1<Any?, Unit>) : ModifierNodeElement<i_2>() {
        override fun create(): i_2 = i_2(state).also { it.update(block) }
        override fun update(node: i_2) { node.state = state; node.update(block) }
        override fun equals(other: Any?): Boolean = other is ChildElement && other.state === state && other.block == block
        override fun hashCode(): Int = 31 * state.hashCode() + block.hashCode()
    }
}

/** Haze's Modifier.haze(state) under the readable name hh.blurSource. */
fun Modifier.blurSource(state: s_2): Modifier = b_2.a(this, state)
