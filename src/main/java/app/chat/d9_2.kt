package app.chat

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.text.AnnotatedString
import app.download.linkAt
import kotlin.coroutines.Continuation

/**
 * A press on a post's linked text (app.download.GestureInputHandler, kind 1): while the finger is down on a link,
 * [pressedState] holds that link's range (drawn highlighted); it is cleared when the press ends or is cancelled.
 */
class d9_2(
    private val text: AnnotatedString, private val layoutState: x2.c1_2<*>, private val pressedState: x2.c1_2<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, private val kind: Int,
) : suspend (PressGestureScope, r3.b_2) -> Unit {
    override suspend fun invoke(scope: PressGestureScope, position: r3.b_2) {
        pressedState.value = linkAt(text, layoutState, position.real)
        try {
            scope.tryAwaitRelease()
        } finally {
            pressedState.value = null
        }
    }
}
