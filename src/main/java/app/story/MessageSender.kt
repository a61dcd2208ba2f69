package app.story

import app.chat.ChatMessage
import app.chat.ToggleController
import app.focus.FocusHandle
import app.session.ChatSession
import app.state2.IntStateHolder
import app.state2.StateHolder
import kotlinx.coroutines.CoroutineScope

/**
 * The admin chat's send, as its send button (StickerMessageTask kind 0) calls it with the chat's states. Nothing in
 * the build builds kind 0 and no file shows the send's steps, so it throws.
 */
object MessageSender {
    @JvmStatic
    fun sendMessage(
        session: ChatSession, input: ChatInputModel, scope: CoroutineScope, focus1: FocusHandle, focus2: FocusHandle,
        toggle: ToggleController, messages: StateHolder<List<ChatMessage>>, state1: StateHolder<Any?>, state2: StateHolder<Any?>,
        state3: StateHolder<Any?>, state4: StateHolder<Any?>, state5: StateHolder<Any?>, state6: StateHolder<Any?>,
        state7: StateHolder<Any?>, state8: StateHolder<Any?>, state9: StateHolder<Any?>, state10: StateHolder<Any?>,
        state11: StateHolder<Any?>, state12: StateHolder<Any?>, state13: StateHolder<Any?>, counter: IntStateHolder, fromButton: Boolean,
    ): Unit = throw UnsupportedOperationException("MessageSender.sendMessage (the admin chat's send) is not written")
}
