/*
 * Acts as one function object whose behaviour is chosen by `kind`: 0 through 4 each have a branch,
 * and any other value runs the last branch. Each branch casts `first`, `second` and the call
 * argument to the types it needs, so a caller must pair a `kind` with matching values or the cast
 * throws. `flag` is the only other input, and each branch reads it to choose or adjust what it
 * does.
 */
package app.chat

import android.content.Context
import android.view.View
import android.view.Window
import android.widget.Toast
import app.story.ChatRuleFunction
import app.story.MultiActionCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.emoji.AnimatedSticker
import app.channel3.ChannelViewModel

class ActionHandler2(
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val kind: Int,
) : (Any?) -> Any {

    /**
     * Fixes `kind` to 2, so the list and the edit callback become `first` and `second` for the
     * list-building branch.
     */
    constructor(items: List<*>, onEditClick: (Any?) -> Any, showControls: Boolean) : this(
        items,
        onEditClick,
        showControls,
        2,
    )

    /**
     * Takes the same four values with `flag` first and stores them exactly as the primary
     * constructor does.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, kind: Int) : this(first, second, flag, kind)

    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val window = first as Window
                val view = second as View
                val event = p1 as x2.k0_2
                // Returns whatever `applySystemBarsEffect` returns rather than `Unit`, with `flag`
                // passed through unchanged.
                return ChatMessageUtils.applySystemBarsEffect(window, view, flag, event)
            }
            1 -> {
                val activity = first as Context
                val scope = second as CoroutineScope
                val value = p1 as Boolean
                // Only a request to switch on while `flag` is false is refused with a toast;
                // switching off always launches the task, e.g. value=true and flag=false shows the
                // toast and launches nothing.
                if (!value || flag) {
                    val task = ToggleSettingTask(3, activity, value)
                    scope.launch(block = task)
                } else {
                    Toast.makeText(activity, "Fingerprint is not ready on this device.", Toast.LENGTH_SHORT).show()
                }
                return Unit
            }
            2 -> {
                val items = first as List<*>
                val onEditClick = second as (Any?) -> Any
                val scope = p1 as v1.j_2
                val count = items.size
                // `count`, this key factory and the content-type factory all come from the same
                // `items` list, so all three stay in step with the list's size and order.
                val key = MultiActionCallback(25, MappingFunction(28), items)
                val contentType = ChatRuleFunction(29, items)
                // Each row is built by this lambda, which receives the list, the edit callback and
                // `flag`.
                val lambda = ListItemLambda2(items, onEditClick, flag)
                scope.r(
                    count,
                    key,
                    contentType,
                    f3.s_2(lambda, true, 802480018),
                )
                return Unit
            }
            3 -> {
                val feedback = first as a4.a_2
                val onClick = second as (Any?) -> Any
                val index = p1 as Boolean
                // When `flag` is set, `feedback.a(9)` runs before the click callback, so it comes
                // first even if the callback changes state.
                if (flag) {
                    feedback.a(9)
                }
                onClick.invoke(index)
                return Unit
            }
            4 -> {
                val vm = first as ChannelViewModel
                val chat = second as AnimatedSticker
                val doc = p1 as cf.j_2
                // Logs one write before subscribing, whatever the result of the subscription.
                vm.logWrites(1L)
                val chatId = doc.f()
                val chatName = chat.name
                // Builds the name from the sticker's name plus " Sticker"; the trim below removes
                // outer whitespace, so a name "Cats " gives "Cats  Sticker", with its inner double
                // space kept.
                val channelName = chatName + " Sticker"
                vm.subscribeToPostFeed(chatId, channelName.trim(), null, flag)
                return Unit
            }
            else -> {
                val item = first as z1.b_2
                val msg = second as CoroutineScope
                val ids = p1 as t4.c0_2
                // `flag` picks which pair of actions is registered: true adds `z1.l` indices 0 and
                // 1 under keys `y` and `A`, false adds indices 2 and 3 under keys `z` and `B`;
                // exactly two entries are added either way.
                if (flag) {
                    val id = z1.l(item, msg, 0)
                    val replyId = t4.n_2.y
                    val replyAction = t4.a_2(null, id)
                    ids.a(replyId, replyAction)
                    val copyId = z1.l(item, msg, 1)
                    val copyKey = t4.n_2.A
                    val copyAction = t4.a_2(null, copyId)
                    ids.a(copyKey, copyAction)
                } else {
                    val editId = z1.l(item, msg, 2)
                    val editKey = t4.n_2.z
                    val editAction = t4.a_2(null, editId)
                    ids.a(editKey, editAction)
                    val starId = z1.l(item, msg, 3)
                    val starKey = t4.n_2.B
                    val starAction = t4.a_2(null, starId)
                    ids.a(starKey, starAction)
                }
                return Unit
            }
        }
    }
}
