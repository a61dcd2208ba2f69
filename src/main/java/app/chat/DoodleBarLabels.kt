package app.chat

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/**
 * The labels of the doodle editor's bar (ChannelAnimatedContent, which names their holder ChannelComposables): while a
 * label is typed, its Cancel and Done. They are the plain content of its clickable surfaces (u2.r7_2.b), white on the
 * editor's black; the dialogs' button labels of the same names (ChatComposablesHolder) take a button's scope.
 */
object DoodleBarLabels {
    @JvmField
    val cancelButtonContent: f3.s_2 = label("Cancel", 1402355231)

    @JvmField
    val submitButtonContent: f3.s_2 = label("Done", 1402355232)

    private fun label(text: String, key: Int) = f3.s_2({ composer: x2.s_2, changed: Int ->
        if (composer.T(changed and 1, (changed and 3) != 2)) {
            ComposeBridge.call(composer, 0) { Text(text, Modifier.padding(horizontal = 12.dp, vertical = 6.dp), color = Color.White) }
        } else composer.W()
    }, false, key)
}
