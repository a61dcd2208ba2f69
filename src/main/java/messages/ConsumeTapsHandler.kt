package messages

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The lifted message card's pointer input (app.chat.ChatItemContent kind 1, one shared instance): taps on the
 * card are taken and do nothing, so they do not reach the scrim behind it, whose tap closes the card.
 */
object ConsumeTapsHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures { }
    }
}
