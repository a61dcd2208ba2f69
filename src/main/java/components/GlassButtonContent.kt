package components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color

/**
 * The inside of the wallpaper glass pill (ChatWallpaperGlassContent2), written from its call: the whole pill runs
 * [onClick] while [enabled], and shows a check while [selected]; [colorId] names the choice for accessibility.
 */
class GlassButtonContent(
    private val onClick: () -> Unit,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val colorId: String,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        x2.ComposeBridge.call(composer as x2.s_2, changed as Int) {
            Box(Modifier.fillMaxSize().clickable(enabled = enabled) { onClick() }, contentAlignment = Alignment.Center) {
                Icon(Icons.Filled.Check, contentDescription = colorId, tint = Color.White, modifier = Modifier.alpha(if (selected) 1f else 0f))
            }
        }
        return Unit
    }
}
