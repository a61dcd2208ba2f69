package widgets

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.chat.AdminFloatingToolColors
import x2.ComposeBridge

/**
 * The icon tile's content of a floating tool panel (DoodleToolbarContent kind 1), as the lambda pool's kind [kind]
 * (26) draws it: [icon] tinted with the tool's accent colour.
 */
class ToolIconContent(@JvmField val kind: Int, private val colors: AdminFloatingToolColors, private val icon: ImageVector) :
    Function2<Any?, Any?, Unit> {
    override fun invoke(composer: Any?, changed: Any?) =
        ComposeBridge.call(composer as Composer, changed as Int) {
            Icon(icon, null, Modifier.size(24.dp), tint = Color(colors.accent.toULong()))
        }
}
