package app.chat

import androidx.compose.runtime.MutableState
import app.navigation2.readBoolean

// Small state reads and writes that lowered story handlers (StateUpdateAction2) import from
// app.chat under these names. Its kinds show them as twins: 3 and 18 differ only in
// readBoolState/readBoolean, 21 and 23 in `value as Boolean`/readBooleanValue, 24 and 25 write
// a plain false through setStateFlag, 4 and 19 both return filterSelectedMessages.

/** The Boolean a state holds (throws if it holds none), as readBoolean. */
fun readBoolState(state: x2.d3_2<*>): Boolean = readBoolean(state)

/** The Boolean a state holds, as readBoolean. */
fun readBooleanValue(state: x2.d3_2<*>): Boolean = readBoolean(state)

/** True while the state holds a value; a null value counts as unset. */
fun isStateSet(state: x2.d3_2<*>): Boolean = state.value != null

/** Writes [value] into a Boolean state. */
fun setStateFlag(state: MutableState<in Boolean>, value: Boolean) = ChatMessageUtils.setFlag(state, value)

/** The messages whose ids are in [selectedIds], in the list's own order. */
fun filterSelectedMessages(messages: List<ChatMessage>, selectedIds: Set<String>): List<ChatMessage> =
    messages.filter { it.id in selectedIds }
