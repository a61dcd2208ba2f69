package app.chat

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import x2.ComposeBridge

/**
 * The settings list's last item (ChatListContent's second block): its text, centred under the
 * card in [color] (a colour's packed value, as InputPlaceholders takes it). The name's other class,
 * InputPlaceholders, takes (text, color, variant) and draws text-field hints.
 */
class InputPlaceholders2(private val text: String?, private val color: Long) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        if (!text.isNullOrBlank()) {
            Text(text, Modifier.fillMaxWidth().padding(vertical = 16.dp), Color(color.toULong()), fontSize = 13.sp, textAlign = TextAlign.Center)
        }
    }
}
