// Stand-in: readable look-alikes under package common: ArrowIcons.down() = Icons.Filled.KeyboardArrowDown (the
// glyph of the app's scroll-to-latest button, ChatComponentsKt), TextUnits.sp = units.TextUnits.sp (packed TextUnit).
package common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.ui.graphics.vector.ImageVector

object ArrowIcons {
    @JvmStatic fun down(): ImageVector = Icons.Filled.KeyboardArrowDown
}

object TextUnits {
    @JvmStatic fun sp(value: Int): Long = units.TextUnits.sp(value)
}
