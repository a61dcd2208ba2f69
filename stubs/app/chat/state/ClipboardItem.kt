// Stand-in: Compose ui-text's AnnotatedString as a clipboard item under the readable name
// app.chat.state.ClipboardItem (Java constructs it from plain text); app.platform.ClipboardManagerHolder.setItem
// hands its text on to the real clipboard manager as an AnnotatedString.
// spans: the AnnotatedString's annotation ranges (text.SpanRange), when it has any.
package app.chat.state

class ClipboardItem @JvmOverloads constructor(@JvmField val text: String, @JvmField val spans: List<Any?>? = null)
