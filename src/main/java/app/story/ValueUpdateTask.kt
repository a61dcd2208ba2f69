/*
 * Performs one edit or lookup on a shared state, chosen by operation. Operations 0 to 2 clear the
 * value if it equals the argument, set it if the argument is non-null, or set it outright.
 * Operation 4 toggles the argument in a list. Operation 3 and every other value look up an id's
 * index in a Post or SavedMessageRow list, returning null when the id is absent, while the edits
 * return Unit.
 */
package app.story

import app.emoji.Post
import app.chat.SavedMessageRow
import app.state2.MutableState

class ValueUpdateTask(
    val argument: String?,
    val state: MutableState<Any?>,
    val operation: Int
) : () -> Any? {
    /**
     * This constructor only swaps the order of the first two parameters.
     */
    constructor(state: MutableState<Any?>, argument: String?, operation: Int) : this(argument, state, operation)

    override fun invoke(): Any? {
        val arg = argument
        val self = state
        return when (operation) {
            0 -> {
                val cur = self.value as String?
                if (cur == arg) self.value = null
                Unit
            }
            1 -> {
                if (arg != null) self.value = arg
                Unit
            }
            2 -> {
                self.value = arg
                Unit
            }
            3 -> {
                val list = self.value as List<Post>
                val idx = list.indexOfFirst { it.id == arg }
                idx.takeIf { it >= 0 }
            }
            4 -> {
                val list = self.value as List<Any?>
                if (list.contains(arg)) {
                    // minus removes only the first matching element and plus appends to the end. A
                    // new list is assigned each time, so the state sees a changed value.
                    self.value = list.minus(arg)
                } else {
                    self.value = list.plus(arg)
                }
                Unit
            }
            else -> {
                val list = self.value as List<SavedMessageRow>
                val idx = list.indexOfFirst { it.id == arg }
                idx.takeIf { it >= 0 }
            }
        }
    }
}
