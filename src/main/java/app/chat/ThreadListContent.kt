package app.chat

import app.chat.ChatComposablesHolder as ChatComposables

import java.util.ArrayList

import app.call.ItemKeyLambda
import app.story.ListContent2
import app.story.MultiActionCallback

/**
 * Fills the thread list: an empty-state item, or the pinned threads, the other threads and a loading row.
 */
class ThreadListContent(val pinnedThreads: ArrayList<*>, val threads: ArrayList<*>, val showLoading: Boolean, val emptyText: String, val pinnedItemContent: Function1<*, *>, val threadsTitle: String, val threadItemContent: Function1<*, *>, val headerContent: Function0<*>, val threadHeaderContent: Function1<*, *>, val threadFooterContent: Function1<*, *>) : Function1<v1.j_2, Unit> {
    override fun invoke(lazyListScope: v1.j_2) {
        // The empty state shows only when both lists are empty and no load is pending. While
        // loading, the lists render even if both are empty.
        if (pinnedThreads.isEmpty() && threads.isEmpty() && !showLoading) {
            val listContent = ListContent2(emptyText, 4)
            v1.j_2.q(lazyListScope, null, f3.s_2(listContent, true, -1532146120), 3)
        } else {
            val navComposableKt = NavRouteLambda(29)
            val size = pinnedThreads.size
            val multiActionCallback = MultiActionCallback(19, navComposableKt, pinnedThreads)
            val itemKeyLambda = ItemKeyLambda(4, pinnedThreads)
            val listItemContent2 = ListItemContent2(pinnedThreads, pinnedItemContent, threadsTitle, threadItemContent, headerContent, threadHeaderContent)
            // Pinned threads are emitted before the other threads. Each item count is the list
            // size at the time of this call.
            lazyListScope.r(size, multiActionCallback, itemKeyLambda, f3.s_2(listItemContent2, true, 802480018))
            val mappingKt = MappingFunction(0)
            val size2 = threads.size
            val multiActionCallback2 = MultiActionCallback(20, mappingKt, threads)
            val itemKeyLambda2 = ItemKeyLambda(5, threads)
            val listContent2 = ListContent(threads, threadFooterContent, 1)
            lazyListScope.r(size2, multiActionCallback2, itemKeyLambda2, f3.s_2(listContent2, true, 802480018))
            // The loading row is added only when there are no pinned threads. A pending load with
            // pinned threads shows no loading row.
            if (showLoading && pinnedThreads.isEmpty()) {
                v1.j_2.q(lazyListScope, null, ChatComposables.loadingItem, 3)
            }
        }
    }
}
