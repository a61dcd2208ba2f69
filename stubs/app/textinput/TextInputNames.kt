// Stand-in: foundation's text internals under the readable names package app.textinput uses:
// TextTransformHolder = the text and the style transforms that a link scope applies to it in order (each a
// Function1 on a TransformScope), TransformScope = the text a transform reads and replaces, SelectionHandle =
// foundation's Handle (the cursor and the two selection ends).
package app.textinput

import androidx.compose.ui.text.AnnotatedString

class TextTransformHolder(@JvmField var text: AnnotatedString?) {
    @JvmField val transforms: MutableList<Any?> = mutableListOf()
}

class TransformScope(@JvmField var text: AnnotatedString?)

enum class SelectionHandle { Cursor, SelectionStart, SelectionEnd }

/**
 * Foundation's CursorAnimationState as its blink reads it: the cursor's alpha and whether it blinks; InputService
 * (its events as a flow, null without one), InputView (takes those events) and InputSessionOwner (Compose ui's
 * PlatformTextInputModifierNode) are the text input session's.
 */
interface CursorBlinkState {
    val alpha: Alpha
    val blinking: Boolean

    interface Alpha {
        fun update(value: Float)
    }
}

interface InputService {
    fun events(): kotlinx.coroutines.flow.Flow<Any?>?
}

typealias InputView = kotlinx.coroutines.flow.FlowCollector<Any?>
typealias InputSessionOwner = androidx.compose.ui.platform.PlatformTextInputModifierNode
