package app.chat

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/** The section heading that InputPlaceholders' variant 3 draws: [text] in [color] (packed), semibold. */
object ProfileSectionContentPlaceholder {
    @JvmStatic
    fun H2(text: String, color: Long, composer: Composer, changed: Int) {
        ComposeBridge.call(composer, changed) {
            Text(text, color = Color(color.toULong()), fontSize = 20.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
