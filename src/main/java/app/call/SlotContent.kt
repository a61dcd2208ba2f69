package app.call

import androidx.compose.runtime.Composer
import x2.ComposeBridge

/**
 * A row of the in-call chat list (LazyListBuilder kind 1): the message at the row's index, drawn by
 * ChatMessageItem as the local participant's own when they sent it.
 */
class SlotContent(private val messages: List<ConferenceMessage>, private val owner: ConferenceState, private val kind: Int) :
    Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        val message = messages[(index as Number).toInt()]
        ComposeBridge.call(composer as Composer, (changed as Number).toInt()) {
            ChatMessageItem(message, message.senderUid == owner.firstParticipantUid(), owner)
        }
    }
}
