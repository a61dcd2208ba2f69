// Stand-in: Haze's HazeChildNode under the minified name hh.i_2; see hh/s_2.kt: no blur. The minified updater
// writes its fields (u0 tint colour, s0 blur radius, t0 noise factor, h0 "needs redraw") and calls Y0(tints) /
// X0(fallback tint). The node draws the tints (or, with none, the fallback tint) behind its content.
package hh

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw

class i_2(@JvmField var state: s_2) : Modifier.Node(), DrawModifierNode {
    @JvmField var u0: Long = Color.Unspecified.value.toLong()
    @JvmField var s0: Float = Float.NaN
    @JvmField var t0: Float = 0f
    @JvmField var h0: Boolean = false

    private var tints: List<v_2> = emptyList()
    private var fallback: v_2? = null

    /** Sets the tints laid over the area. */
    fun Y0(tints: List<v_2>) {
        if (tints != this.tints) { this.tints = tints; h0 = true }
    }

    /** Sets the tint used when no tint is given. */
    fun X0(tint: v_2?) {
        if (tint != fallback) { fallback = tint; h0 = true }
    }

    /** Applies an updater block and redraws if it changed anything. */
    fun update(block: Function1<Any?, Unit>) {
        block(this)
        if (h0 && isAttached) invalidateDraw()
        h0 = false
    }

    override fun ContentDrawScope.draw() {
        val layers = tints.ifEmpty { listOfNotNull(fallback) }
        for (tint in layers) {
            val color = tint.composeColor
            if (color.isSpecified()) drawRect(color)
        }
        val tintColor = Color(u0.toULong())
        if (layers.isEmpty() && tintColor.isSpecified()) drawRect(tintColor)
        drawContent()
    }

    private fun Color.isSpecified(): Boolean = this != Color.Unspecified
}
