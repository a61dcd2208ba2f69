package app.download

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

/**
 * The "URL" annotation (as LinkifiedText marks its links) of [text] under [position], read through
 * the text's last layout held by [layoutState]; null when there is no layout yet or no link there.
 */
fun linkAt(text: AnnotatedString, layoutState: State<*>, position: Offset): AnnotatedString.Range<String>? {
    val layout = layoutState.value as? TextLayoutResult ?: return null
    val index = layout.getOffsetForPosition(position)
    return text.getStringAnnotations("URL", index, index).firstOrNull()
}
