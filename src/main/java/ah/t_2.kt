package ah

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

/**
 * An icon's content, tinted [color]: kind 9 the transfer card's icon (a send arrow), kind 25 the emoji
 * control panel's close icon.
 */
class t_2(private val color: Long, private val kind: Int) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            if (kind == 9) Icon(Icons.Filled.Send, contentDescription = null, tint = Color(color.toULong()))
            else Icon(Icons.Filled.Close, contentDescription = "Close", tint = Color(color.toULong()))
        }
    }
}
