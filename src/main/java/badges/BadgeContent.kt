/*
 * Draws a media send bar badge with the number of selected items as centred white text, passing
 * its composer, change flags and drawing block to ComposeBridge.call.
 */
package badges

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The media send bar's round badge (kind 5): the number of selected items, centred in white. */
class BadgeContent(private val count: Int, private val kind: Int) : Function2<x2.s_2, Int, Unit> {
    override fun invoke(composer: x2.s_2, changed: Int) = x2.ComposeBridge.call(composer, changed) {
        // The Box fills the whole badge so that centre alignment puts the number in its middle.
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The count is shown uncapped, so 120 shows as "120".
            Text(count.toString(), color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
        }
    }
}
