// Stand-in: Compose UI's ClipboardManager under minified names: m4.m1_2 is the manager type (an interface
// extending the real one), m4.i_2 the Android implementation's member a(text) = setText(text).
// ClipboardJoin wraps the real manager.
package m4

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

interface m1_2 : ClipboardManager

interface i_2 : m1_2 {
    fun a(text: AnnotatedString) = setText(text)
}

@Suppress("DEPRECATION")
class ClipboardJoin private constructor(@JvmField val real: ClipboardManager) : i_2, ClipboardManager by real {
    companion object {
        @JvmStatic fun wrap(c: ClipboardManager): i_2 = c as? i_2 ?: ClipboardJoin(c)
    }
}
