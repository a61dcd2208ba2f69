package app.story

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * A list's single item drawn from [text] (lowered item content: item scope, composer, changed). Kind 4 is
 * the empty state: the text centred across the row in the muted colour.
 */
class ListContent2(@JvmField val text: String, @JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        ComposeBridge.call(composer as x2.s_2, changed as Int) {
            Text(
                text,
                Modifier.fillMaxWidth().padding(24.dp),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
        return Unit
    }
}
