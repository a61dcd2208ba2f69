/*
 * Handles a channel tap by finding the listed entry with the same id; if one is found, it becomes
 * the selection, and the flag, error, list and pending result are reset.
 */
package app.story

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.state2.MutableState

class ItemSelector(
    val items: List<ChannelEntry>,
    val selectable: Boolean,
    val active: Boolean,
    val lifecycleOwner: LifecycleOwner,
    val selectedFlag: MutableState<Boolean>,
    val selectedItem: MutableState<ChannelEntry?>,
    val errorState: MutableState<ChannelEntry?>,
    val itemList: MutableState<List<ChannelEntry>>,
    val pendingResult: MutableState<ChannelEntry?>,
) : Function1<ChannelEntry, Unit> {
    override fun invoke(channel: ChannelEntry) {
        // The guard terms do not depend on the element, so if selection is disabled, inactive or
        // the lifecycle is below RESUMED, nothing matches and the call does nothing.
        val selected = items.firstOrNull {
            selectable &&
                active &&
                lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) &&
                it.id == channel.id
        }
        if (selected == null) return
        selectedFlag.value = false
        selectedItem.value = selected
        errorState.value = null
        itemList.value = emptyList()
        pendingResult.value = null
    }
}
