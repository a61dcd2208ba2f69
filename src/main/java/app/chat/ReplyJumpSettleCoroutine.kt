/*
 * Finishes a pending jump in a post list once the list can take it. If items are loading, it
 * clears the jump state. Otherwise it scrolls to the last item while searching, or to the post
 * whose id matches pendingThreadKey. It then resets the jump state and reports the item count to
 * listener.
 */
package app.chat

import app.anim.FrameTick as FrameLambda
import app.emoji.Post
import kotlinx.coroutines.delay
import kotlin.coroutines.coroutineContext

private suspend fun settleReplyJump(
    listState: v1.e0_2,
    items: x2.c1_2<List<Post>>,
    canAdvance: x2.c1_2<Boolean>,
    isLoading: x2.c1_2<Boolean>,
    pendingThreadKey: x2.c1_2<String?>,
    scrollTarget: x2.c1_2<Int>,
    highlightIndex: x2.c1_2<Int?>,
    pageKey: x2.c1_2<Int>,
    listener: x2.i1_2,
    isEnabled: x2.c1_2<Boolean>,
    isReady: x2.c1_2<Boolean>,
    isBusy: x2.c1_2<Boolean>,
    isSearching: x2.c1_2<Boolean>,
    isVisible: x2.c1_2<Boolean>,
    progress: x2.c1_2<Float>
) {
    // While loading, the pending jump is dropped instead of being kept for later.
    if (isLoading.value) {
        pendingThreadKey.value = null
        scrollTarget.value = 0
        highlightIndex.value = null
        isSearching.value = false
        return
    }
    if (!isEnabled.value || items.value.isEmpty() || !isReady.value || isBusy.value) return
    if (!isSearching.value && pendingThreadKey.value == null) return
    // A search jump goes to the last index. Otherwise a missing id (indexOfFirst gives -1) ends
    // the call and leaves the state unchanged.
    val index = if (isSearching.value) items.value.lastIndex else items.value.indexOfFirst { it.id == pendingThreadKey.value }.takeIf { it >= 0 } ?: return
    ChatMessageUtils.setBooleanState(isVisible, false)
    progress.value = 0.9f
    x2.z0_2.a(coroutineContext).n(FrameLambda(7))
    if (isSearching.value) {
        listState.l(index, 0)
    } else {
        val threadKey = items.value.getOrNull(index)?.id ?: pendingThreadKey.value
        ChatUtils2.applyScrollTarget(listState, items, canAdvance, pageKey, ChannelScrollPosition(threadKey, index, scrollTarget.value, targetMessageIndex = highlightIndex.value))
    }
    x2.z0_2.a(coroutineContext).n(FrameLambda(8))
    // progress reaches 1 and the state is reset only after both frame ticks and a 180 ms wait.
    delay(180)
    progress.value = 1f
    pendingThreadKey.value = null
    scrollTarget.value = 0
    highlightIndex.value = null
    isSearching.value = false
    listener.h(items.value.size)
}
