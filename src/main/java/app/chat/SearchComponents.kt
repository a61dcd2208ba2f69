package app.chat

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.getValue
import app.signal.keys.ButtonCore
import x2.ComposeBridge

/**
 * The search pieces that lists put above their rows, as lowered callers call them: SearchBar (the open field,
 * the first commit's SearchBarContent row) and SearchButton (the closed search, an icon button that opens it).
 */
object SearchComponents {
    /** SearchBar(query, onValueChange, onClose, autoFocus, elevation, modifier, composer, changed, defaults). */
    @JvmStatic
    fun SearchBar(
        query: String?, onValueChange: (String) -> Unit, onClose: () -> Unit, autoFocus: Boolean, elevation: Float,
        modifier: Modifier?, composer: Composer, changed: Int, defaults: Int,
    ) = ComposeBridge.call(composer, changed) { SearchBarBody(query.orEmpty(), onValueChange, onClose, modifier ?: Modifier) }

    /** SearchButton(changed, defaults, onClick, modifier, composer): the search icon as a button. */
    @JvmStatic
    fun SearchButton(changed: Int, defaults: Int, onClick: () -> Unit, modifier: Modifier?, composer: Composer) =
        ComposeBridge.call(composer, changed) {
            IconButton(onClick, modifier ?: Modifier) { Icon(ButtonCore.searchIcon(), "Search") }
        }
}

@Composable
private fun SearchBarBody(query: String, onValueChange: (String) -> Unit, onClose: () -> Unit, modifier: Modifier) {
    // As home's search bar: the close button shows while there is a query; closing hides the keyboard.
    val keyboard = LocalSoftwareKeyboardController.current?.let { m4.KeyboardJoin.wrap(it) as? platform.ActionCallback }
    val clearShown by animateFloatAsState(if (query.isEmpty()) 0f else 1f)
    Surface(modifier.fillMaxWidth(), RoundedCornerShape(12.dp), MaterialTheme.colorScheme.surfaceVariant) {
        val bar = SearchBarContent(
            MaterialTheme.colorScheme.onSurfaceVariant.value.toLong(), keyboard, onClose, clearShown,
            object : graphics.ConnectionMonitor, Shape by RectangleShape {},
            MaterialTheme.colorScheme.onSurface.value.toLong(), query, { text: String -> onValueChange(text) },
        )
        ComposeBridge.Lowered { composer, changed -> bar.invoke(composer, changed) }
    }
}
