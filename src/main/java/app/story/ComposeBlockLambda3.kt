package app.story

import app.ui2.CoroutinePointerHandler
import kotlinx.coroutines.CoroutineScope

/**
 * The lifted message card's surface content (app.chat.ChatItemContent kind 1): draws [content] with its one value,
 * the card's close action (CoroutinePointerHandler.dismiss: the same step as a tap on the scrim).
 */
class ComposeBlockLambda3(
    @JvmField val content: f3.s_2,
    @JvmField val scope: CoroutineScope,
    @JvmField val progress: l1.c_2,
    @JvmField val expandedState: x2.c1_2<Any?>,
    @JvmField val selectionState: x2.c1_2<Any?>,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val c = composer as x2.s_2
        if (c.T((changed as Int) and 1, (changed and 3) != 2)) {
            val close: () -> Unit = { CoroutinePointerHandler.dismiss(scope, selectionState, progress, expandedState) }
            content.invoke(close, c, 0)
        } else {
            c.W()
        }
        return Unit
    }
}
