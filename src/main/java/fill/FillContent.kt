package fill

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.chat.ToolbarSettings
import x2.ComposeBridge

/**
 * The text toolbar's fill button content (app.chat.AnimatedTabContent, kind 2): an "A" as a label of the
 * [background] choice shows on the button's colour: in the text [color] on the Plain button, white on the
 * Translucent one, and white or black (whichever reads) on the Filled one, which is the text colour. No other
 * kind is built.
 */
class FillContent(val color: Int, val background: ToolbarSettings, val kind: Int) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        if (kind != 2) throw UnsupportedOperationException("FillContent kind $kind: nothing builds it")
        ComposeBridge.call(composer, changed) {
            val text = Color(color)
            val tint = when (background) {
                ToolbarSettings.Plain -> text
                ToolbarSettings.Translucent -> Color.White
                ToolbarSettings.Filled -> if (text.luminance() > 0.6f) Color.Black else Color.White
            }
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text("A", color = tint, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
