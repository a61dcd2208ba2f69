package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** A tap on a picker row (ListItemContent2 mode 0): [item] is selected and the list scrolls it to the top. */
class PickerItemClick(
    @JvmField val onSelect: (Any?) -> Any?,
    @JvmField val item: Any?,
    @JvmField val scope: CoroutineScope,
    @JvmField val listState: v1.e0_2,
    @JvmField val index: Int,
) : () -> Unit {
    override fun invoke() {
        onSelect(item)
        scope.launch { listState.real.animateScrollToItem(index) }
    }
}
