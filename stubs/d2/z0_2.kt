// Stand-in: foundation's InlineTextContent(placeholder, children) under the minified name d2.z0_2 (a function:
// the real class is final); the children arrive as lowered content (alternate text, composer, changed).
package d2

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.Placeholder

/** InlineTextContent(placeholder) { alternateText -> children } with lowered children. */
fun z0_2(placeholder: Placeholder, children: Any): InlineTextContent {
    val body = t1.LoweredContent(children)
    return InlineTextContent(placeholder) { alternateText -> body(alternateText, currentComposer, 0) }
}
