// Stand-in: Compose UI draw modifiers under the readable names package draw uses: BorderModifier.clip /
// clipShape / withShape = Modifier.clip(shape), drawBehind (and draw) = Modifier.drawBehind with the lowered
// block; ClipModifiers/Clipping.clip = clip. They hand on to p3 (androidx.compose.ui.draw).
package draw

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object BorderModifier {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): l3.r_2 = p3.g_2.c(modifier, shape)
    @JvmStatic fun clipShape(modifier: Modifier, shape: Shape): l3.r_2 = p3.g_2.c(modifier, shape)
    @JvmStatic fun withShape(modifier: Modifier, shape: Shape): l3.r_2 = p3.g_2.c(modifier, shape)
    @JvmStatic fun drawBehind(modifier: Modifier, onDraw: Function1<*, *>): l3.r_2 = p3.DrawJoins.drawBehind(modifier, onDraw)
    /** drawWithContent (the block gets the scope as l4.n0_2 and draws the content itself: the text field's cursor). */
    @JvmStatic fun draw(modifier: Modifier, onDraw: Function1<*, *>): l3.r_2 = p3.g_2.g(modifier, onDraw)
}

object Clipping {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): l3.r_2 = p3.g_2.c(modifier, shape)
}

object PositionModifiers {
    @JvmStatic fun onPositioned(modifier: Modifier, onPositioned: Function1<*, *>): l3.r_2 = j4.c0_2.l(modifier, onPositioned)
}

object ClipModifier {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): l3.r_2 = p3.g_2.c(modifier, shape)
}
