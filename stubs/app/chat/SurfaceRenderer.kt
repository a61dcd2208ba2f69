// Stand-in: material3's Surface and foundation's fillMaxSize under the readable names package app.chat's
// lowered Kotlin uses (AnimatedVisibilityContent3): SurfaceRenderer.draw = u2.r7_2.a (Surface, lowered, the
// colour given as a Color), SizeModifiers.fill = t1.d2_2.c (Modifier.fillMaxSize()).
package app.chat

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

object SurfaceRenderer {
    @JvmStatic fun draw(
        modifier: Any?, shape: Any?, color: Color, contentColor: Long, tonalElevation: Number, shadowElevation: Number,
        border: Any?, content: Any?, composer: Composer, changed: Int, defaults: Int,
    ) = u2.r7_2.a(modifier, shape, color.value.toLong(), contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
}

object SizeModifiers {
    @JvmField val fill = t1.d2_2.c
}
