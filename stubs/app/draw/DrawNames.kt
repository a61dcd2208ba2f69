// Stand-in: Compose UI draw modifiers under the readable names package app.draw uses: BorderModifier.clip /
// clipShape / withShape = Modifier.clip(shape), drawBehind (and draw) = Modifier.drawBehind with the lowered
// block; ClipModifiers/Clipping.clip = clip (ClipModifiers.clip without a shape = clipToBounds). They hand on to p3 (androidx.compose.ui.draw).
package app.draw

import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape

object BorderModifier {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): l3.r_2 = p3.g_2.c(modifier, shape)
    @JvmStatic fun clipShape(modifier: Modifier, shape: Shape): l3.r_2 = p3.g_2.c(modifier, shape)
    @JvmStatic fun withShape(modifier: Modifier, shape: Shape): l3.r_2 = p3.g_2.c(modifier, shape)
    @JvmStatic fun drawBehind(modifier: Modifier, onDraw: Function1<*, *>): l3.r_2 = p3.DrawJoins.drawBehind(modifier, onDraw)
    @JvmStatic fun draw(modifier: Modifier, onDraw: Function1<*, *>): l3.r_2 = p3.DrawJoins.drawBehind(modifier, onDraw)
}

object ClipModifiers {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): l3.r_2 = p3.g_2.c(modifier, shape)
    /** clipToBounds(). */
    @JvmStatic fun clip(modifier: Modifier): Modifier = modifier.clipToBounds()
}

object Clipping {
    @JvmStatic fun clip(modifier: Modifier, shape: Shape): l3.r_2 = p3.g_2.c(modifier, shape)
}
