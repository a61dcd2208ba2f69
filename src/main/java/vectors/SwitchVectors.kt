package vectors

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.ui.graphics.vector.ImageVector

/** The cross on the thumb of DialogsKt.tickCrossSwitch (shown when unchecked). */
object SwitchVectors {
    @JvmStatic fun alternateGlyph(): ImageVector = Icons.Filled.Close
}
