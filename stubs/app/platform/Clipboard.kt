// Stand-in: Compose ui's platform ClipboardManager (ClipboardSink) and its Android implementation
// AndroidClipboardManager (ClipboardManagerHolder; setItem = setText) under the readable names package
// app.platform uses. Java callers cast the sink to the holder, so both are types here; they hand on to the
// real clipboard manager.
package app.platform

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.chat.state.ClipboardItem

interface ClipboardSink : ClipboardManager

class ClipboardManagerHolder(private val real: ClipboardManager) : ClipboardSink, ClipboardManager by real {
    fun setItem(item: ClipboardItem) = real.setText(AnnotatedString(item.text))
}
