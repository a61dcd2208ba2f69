/*
 * Decides on each call to run whether to reposition the pager over the chat item list and whether
 * to follow the newest entry. While isLoadingFlag is false, run positions the pager from a stored
 * pair or the last item and marks loading as started; after that it only decides on follow-up.
 * Apart from the guard returns, each path ends by saving the item count in countState and clearing
 * lastKey, so the next call measures growth from there.
 */
package app.chat

import app.chat.ChatComposablesHolder as ChatComposables

import i5.f_2
import kotlinx.coroutines.CoroutineScope
import v1.e0_2
import bare.c1_2
import bare.d3_2
import app.state2.z0_2
import kotlin.coroutines.coroutineContext

class PageLoadCoroutine(
    private val variant: Int,
    private val query: String?,
    private val queryDelay: Long,
    private val pageToken: String?,
    private val pager: e0_2,
    private val selectedId: String?,
    private val forceLoad: Boolean,
    private val busyState: c1_2,
    private val items: c1_2,
    private val isLoadingFlag: c1_2,
    private val countState: c1_2,
    private val hasNextFlag: c1_2,
    private val lastKey: c1_2,
    private val flagState: c1_2,
    private val isRefresh: Boolean,
    private val scope: CoroutineScope,
    private val stateA: c1_2,
    private val stateB: c1_2,
    private val stateC: c1_2,
    private val config: d3_2,
) {
    suspend fun run() {
        // Skips the call when f_2.c on the busy value and 0f is true, when a non-blank query has a
        // nonzero delay, or when the list is empty.
        if (f_2.c((busyState.value as f_2).a, 0f)) return
        if (query != null && !query.isBlank() && queryDelay != 0L) return
        if ((items.value as List<*>).isEmpty()) return
        if (!(isLoadingFlag.value as Boolean)) {
            // Items are new when the list has grown past the saved count, e.g. 12 items against a
            // count of 10 gives true.
            val hasNewItems = (items.value as List<*>).size > (countState.value as Number).toInt()
            // A pair stored under pageToken gives a saved position; with no token or no stored
            // pair the pager goes to the last item.
            val pair = pageToken?.let(PairRegistry::getPair) as Pair<Int, Int>?
            if (pair != null) {
                if (variant == 0) {
                    z0_2.a(coroutineContext).n(DelayAction(26))
                } else {
                    z0_2.a(coroutineContext).n(DelayAction(11))
                }
                runPaged(pair, hasNewItems)
            } else {
                if (variant == 0) {
                    z0_2.a(coroutineContext).n(DelayAction(27))
                } else {
                    z0_2.a(coroutineContext).n(DelayAction(12))
                }
                runPaged(null, hasNewItems)
            }
        } else {
            val hasNewItems = (items.value as List<*>).size > (countState.value as Number).toInt()
            // Returns without saving the count, so the next call still treats these items as new.
            if (hasNewItems && hasNextFlag.value as Boolean) return
            // True when the last entry's ownerId equals selectedId.
            val blockOpen = ((items.value as List<*>).lastOrNull() as ChatEntry?)?.ownerId == selectedId
            val lastKeyMatches = (lastKey.value as String?) == ((items.value as List<*>).lastOrNull() as ChatEntry?)?.key
            if (ChatComposables.shouldFollowUp(
                    hasNewItems,
                    lastKeyMatches,
                    blockOpen,
                    forceLoad,
                    flagState.value as Boolean,
                    if (variant == 0) ChatMessageUtils.shouldLoadNext(config) else ChatMessageUtils.shouldLoadNext(config)
                )
            ) {
                // Variant 0 schedules suggestions, variant 1 starts the typing job.
                if (variant == 0) {
                    z0_2.a(coroutineContext).n(DelayAction(29))
                    ChatMessageUtils.followNewest(isRefresh, scope, stateA, isLoadingFlag, hasNextFlag, stateB, flagState, stateC, pager, !forceLoad, forceLoad, true)
                } else {
                    z0_2.a(coroutineContext).n(DelayAction(14))
                    ChatMessageUtils.followNewest(isRefresh, scope, stateA, isLoadingFlag, hasNextFlag, stateB, flagState, stateC, pager, !forceLoad, forceLoad, true)
                }
            }
            // Saving the size and clearing lastKey makes the next call compare against this list.
            countState.value = (items.value as List<*>).size
            lastKey.value = null
        }
    }

    /**
     * Passes false where run passes the shouldLoadNext result to shouldFollowUp.
     */
    private suspend fun runPaged(pair: Pair<Int, Int>?, hasNewItems: Boolean) {
        if (pair != null) {
            // Clamps the first index into the list: with 5 items and the pair (9, 40), max is 4
            // and the pager gets (4, 40).
            val max = (items.value as List<*>).size - 1
            pager.l(pair.first.coerceIn(0, max.coerceAtLeast(0)), pair.second)
        } else {
            pager.l(ChatMessageUtils.lastItemIndex(items.value as List<*>), 0)
        }
        // While this stays true, run takes the follow-up branch instead of repositioning.
        isLoadingFlag.value = true
        val blockOpen = ((items.value as List<*>).lastOrNull() as ChatEntry?)?.ownerId == selectedId
        // When hasNextFlag is set, the count is saved and no follow-up happens.
        if (hasNextFlag.value as Boolean) {
            countState.value = (items.value as List<*>).size
            lastKey.value = null
            return
        }
        val shouldFollow = ChatComposables.shouldFollowUp(
            hasNewItems,
            (lastKey.value as String?) == ((items.value as List<*>).lastOrNull() as ChatEntry?)?.key,
            blockOpen,
            forceLoad,
            flagState.value as Boolean,
            false
        )
        if (!shouldFollow) {
            countState.value = (items.value as List<*>).size
            lastKey.value = null
            return
        }
        // Both branches differ only in the number passed to DelayAction; followNewest gets false
        // here where run passes !forceLoad.
        if (variant == 0) {
            z0_2.a(coroutineContext).n(DelayAction(28))
            ChatMessageUtils.followNewest(isRefresh, scope, stateA, isLoadingFlag, hasNextFlag, stateB, flagState, stateC, pager, false, forceLoad, true)
        } else {
            z0_2.a(coroutineContext).n(DelayAction(13))
            ChatMessageUtils.followNewest(isRefresh, scope, stateA, isLoadingFlag, hasNextFlag, stateB, flagState, stateC, pager, false, forceLoad, true)
        }
        countState.value = (items.value as List<*>).size
        lastKey.value = null
    }
}
