package og

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The Location row's field surface content (LocationRowContent, kind 3): the location text of [state],
 * edited in place while the row is collapsed ([expanded] shows it read-only).
 */
class b_2(private val expanded: Boolean, private val state: MutableState<*>, private val kind: Int) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) = ComposeBridge.call(composer, changed) {
        val text = state.value as? String ?: ""
        @Suppress("UNCHECKED_CAST")
        if (expanded) Text(text, Modifier.padding(16.dp))
        else TextField(text, { (state as MutableState<Any?>).value = it }, Modifier.fillMaxWidth(), placeholder = { Text("Location") }, singleLine = true)
    }
}
