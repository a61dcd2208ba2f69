package app.chat

import app.chat.ChatComposablesHolder as ChatComposables

import java.util.ArrayList

import app.call.ItemKeyLambda
import app.story.ListContent2
import app.story.MultiActionCallback

/**
 * Fills the search's result list: an empty-state item, or the matching chats (HomeChatThread rows keyed
 * "search-"), the directory's users (ContactInfo rows keyed "directory-") and a loading row.
 */
@Suppress("UNCHECKED_CAST")
class ThreadListContent(val chats: ArrayList<*>, val contacts: ArrayList<*>, val showLoading: Boolean, val emptyText: String, val titleOf: Function1<*, *>, val viewerId: String, val avatarOf: Function1<*, *>, val onOpen: Function0<*>, val onOpenChat: Function1<*, *>, val onOpenContact: Function1<*, *>) : Function1<v1.j_2, Unit> {
    override fun invoke(lazyListScope: v1.j_2) {
        // The empty state shows only when both lists are empty and no load is pending. While
        // loading, the lists render even if both are empty.
        if (chats.isEmpty() && contacts.isEmpty() && !showLoading) {
            val listContent = ListContent2(emptyText, 4)
            v1.j_2.q(lazyListScope, null, f3.s_2(listContent, true, -1532146120), 3)
        } else {
            val navComposableKt = NavRouteLambda(29)
            val size = chats.size
            val multiActionCallback = MultiActionCallback(19, navComposableKt, chats)
            val itemKeyLambda = ItemKeyLambda(4, chats)
            val listItemContent2 = ListItemContent2(1, chats, titleOf as (Any?) -> Any?, viewerId, avatarOf as (Any?) -> Any?, onOpen, onOpenChat)
            // The chats are emitted before the contacts. Each item count is the list size at the
            // time of this call.
            lazyListScope.r(size, multiActionCallback, itemKeyLambda, f3.s_2(listItemContent2, true, 802480018))
            val mappingKt = MappingFunction(0)
            val size2 = contacts.size
            val multiActionCallback2 = MultiActionCallback(20, mappingKt, contacts)
            val itemKeyLambda2 = ItemKeyLambda(5, contacts)
            val listContent2 = ListItemContent(contacts, onOpenContact, 1)
            lazyListScope.r(size2, multiActionCallback2, itemKeyLambda2, f3.s_2(listContent2, true, 802480018))
            // The loading row is added only when no chat matches. A pending load with matching
            // chats shows no loading row.
            if (showLoading && chats.isEmpty()) {
                v1.j_2.q(lazyListScope, null, ChatComposables.loadingItem, 3)
            }
        }
    }
}
