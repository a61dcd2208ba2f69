/*
 * Draws one list entry by index, with kind picking the layout. Kind 0 reads items as
 * SubscriberItem values and draws ConnectingState, flagging the entry whose uid equals the String
 * held in source. Any other kind reads items as an ArrayList of ContactInfo and source as a click
 * callback, and draws a ConversationRow followed by an ItemSpacer. Both paths first fold the scope
 * and index checks into a dirty bit mask, and they call composer.W instead of drawing when
 * composer.T returns false.
 */
package app.chat

import app.emoji.SubscriberItem
import app.call.ItemSpacer

class ListItemContent(
    @JvmField val items: List<*>,
    @JvmField val source: Any?,
    @JvmField val kind: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val itemScope = scopeArg as v1.c_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as x2.s_2
        val changed = (changedArg as Number).toInt()
        // When the bits 6 of changed are clear, the scope check adds 4 or 2. For example, changed
        // 0 with composer.g true gives dirty 4, and a true index check below makes it 36.
        var dirty = if ((changed and 6) == 0) {
            (if (composer.g(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.e(index)) 32 else 16)
        }
        when (kind) {
            0 -> {
                // With dirty 36, dirty and 0x93 is 0, not 146, so the second argument is true.
                if (composer.T(dirty and 1, (dirty and 0x93) != 146)) {
                    val item = items[index] as SubscriberItem
                    composer.c0(397668560)
                    ConnectingState(
                        item,
                        item.uid == ((source as x2.c1_2<*>).value as String?),
                        composer,
                        0
                    )
                    composer.q(false)
                } else {
                    composer.W()
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val onContactClick = source as (ContactInfo) -> Unit
                if (composer.T(dirty and 1, (dirty and 0x93) != 146)) {
                    val contact = (items as ArrayList<*>)[index] as ContactInfo
                    composer.c0(939052472)
                    // A username of "@ana" or "ana" both give "@ana" before the suffix, because
                    // any leading @ is removed first.
                    val subtitle = "@${contact.username.removePrefix("@")} \u00b7 Lumora user"
                    val invalid = composer.g(onContactClick) or composer.g(contact)
                    var onClick = composer.Q()
                    // A new click lambda is built and passed to composer.n0 only when either g
                    // check is true or Q returned x2.o_2.a; otherwise the value Q returned is
                    // reused.
                    if (invalid || onClick == x2.o_2.a) {
                        onClick = { onContactClick(contact) }
                        composer.n0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    AppActions.ConversationRow(
                        contact.displayName, subtitle, "", contact.avatarUrl, contact.displayName,
                        false, 0, false, 0L, false, false, null, null, onClick as () -> Unit, null,
                        null, composer, 196992, 0, 229312
                    )
                    ItemSpacer(l3.o_2.a, 4, composer, false)
                    composer.q(false)
                } else {
                    composer.W()
                }
            }
        }
        return Unit
    }
}
