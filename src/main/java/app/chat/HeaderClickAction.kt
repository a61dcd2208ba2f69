package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The close button of a chat-list section's header (ChatSectionItem, keyed on the list, [onMore] and the scope):
 * the header shows while [selectedState] is not set, so closing sets it, and the list goes back to its top in
 * [scope]. The other states are handed in with it; no file shows what closing does to them, so they stay.
 */
@Suppress("UNUSED_PARAMETER")
class HeaderClickAction(
    @JvmField val listState: v1.e0_2,
    @JvmField val onMore: (Any?) -> Unit,
    @JvmField val scope: CoroutineScope,
    @JvmField val sortState: x2.c1_2<Any?>,
    @JvmField val selectedState: x2.c1_2<Any?>,
    @JvmField val loadingState: x2.c1_2<Any?>,
    @JvmField val filterState: x2.c1_2<Any?>,
    @JvmField val expandState: x2.c1_2<Any?>,
    @JvmField val favoriteState: x2.c1_2<Any?>,
    @JvmField val pinState: x2.c1_2<Any?>,
) : () -> Unit {
    override fun invoke() {
        selectedState.value = true
        scope.launch { listState.real.scrollToItem(0) }
    }
}
