package app.story

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import x2.ComposeBridge

/**
 * The four-value StateUpdateAction2 form (ChatWallpaperContent tag 2, kind 28): the top bar's navigation icon. A
 * back arrow; while [editing] holds true a tap ends the title edit, else it runs [onBack]. [title] is the edited text.
 */
class StateUpdateAction3(
    private val onBack: (() -> Unit)?,
    private val editing: x2.c1_2<Any?>,
    private val title: x2.c1_2<Any?>,
    private val kind: Int,
) : (x2.s_2, Int) -> Unit {
    override fun invoke(composer: x2.s_2, changed: Int) {
        ComposeBridge.call(composer, changed) {
            IconButton(onClick = { if (editing.value == true) editing.value = false else onBack?.invoke() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back")
            }
        }
    }
}
