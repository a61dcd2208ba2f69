/*
 * Fills a lazy list scope for a ConferenceState. Kind 0 lists the selected invitees, and any other
 * kind lists the messages. Both branches pass scope.r the item count, a key mapper that is built
 * only when the matching property ref is non-null, a ChatRuleFunction, and the item content
 * wrapped by f3.s_2.
 */
package app.call

import app.story.ChatRuleFunction
import app.story.IndexedItemMapper

class LazyListBuilder(
    private val owner: ConferenceState, private val kind: Int
) : Function1<v1.j_2, Unit> {
    override fun invoke(scope: v1.j_2) {
        when (kind) {
            0 -> {
                // The list is read into a local once, so the count, the mapper and the content all
                // see the same list.
                val invitees = owner.selectedInvitees
                scope.r(
                    invitees.size,
                    if (UidPropertyRef.uidRef != null) IndexedItemMapper(invitees, 3, UidPropertyRef.uidRef) else null,
                    ChatRuleFunction(14, invitees),
                    f3.s_2(
                        ItemListContent(0, invitees),
                        true,
                        802480018
                    )
                )
            }
            else -> {
                // As in the invitee branch, one read of messages feeds the count and every
                // function built from it.
                val messages = owner.messages
                scope.r(
                    messages.size,
                    if (IdPropertyRef.idProperty != null) IndexedItemMapper(messages, 1, IdPropertyRef.idProperty) else null,
                    ChatRuleFunction(12, messages),
                    f3.s_2(
                        SlotContent(messages, owner, 0),
                        true,
                        802480018
                    )
                )
            }
        }
    }
}
