package app.chat

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.AnnotatedString
import app.download.ChannelFileUtils
import app.download.linkAt

/**
 * The link under a press in a chat message's text: the laid-out text in [layoutState] turns the
 * press position (a packed Offset) into a character offset, and the "URL" annotation there (the
 * one LinkifiedText adds over each link) gives the url with its start and end (end exclusive).
 * Null while the text is not laid out or when no link is under the press.
 */
fun ChatMessageUtils.findUrlAt(text: AnnotatedString, layoutState: State<*>, position: Long): Triple<String, Int, Int>? =
    urlAt(text, layoutState, position)

/** The same lookup for a channel post's text. */
fun ChannelFileUtils.findUrlAt(text: AnnotatedString, layoutState: State<*>, position: Long): Triple<String, Int, Int>? =
    urlAt(text, layoutState, position)

private fun urlAt(text: AnnotatedString, layoutState: State<*>, position: Long): Triple<String, Int, Int>? =
    linkAt(text, layoutState, Offset(position))?.let { Triple(it.item, it.start, it.end) }
