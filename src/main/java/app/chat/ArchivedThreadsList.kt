/*
 * Builds the lazy list for archived threads. It adds a search item first, then an empty-state item
 * only when there are no threads, then one row per thread. Each row's content receives the whole
 * thread list along with the open, search, restore, delete, selection and refresh callbacks, the
 * list state, the current time and the search flag, so rows take all of these from here.
 */
package app.chat

import app.story.ChatRuleFunction
import app.story.ComposableSlots
import app.story.MultiActionCallback
import f3.ComposableLambdaImpl
import app.signin.SignInLambda
import v1.LazyListScope
import app.state2.MutableState

class ArchivedThreadsList(
    private val items: List<*>,
    private val searchState: MutableState<Any?>,
    private val archivedState: MutableState<Any?>,
    private val onOpenThread: (Any?) -> Any?,
    private val searchQuery: String,
    private val onSearchChange: (Any?) -> Any?,
    private val onRestore: (Any?) -> Any?,
    private val onDelete: (Any?) -> Any?,
    private val listState: MutableState<*>,
    private val nowMillis: Long,
    private val isSearching: Boolean,
    private val onSelectionChange: (Any?) -> Unit,
    private val onRefresh: (Any?) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        LazyListScope.item(
            p1,
            "archived-search",
            ComposableLambdaImpl(SignInLambda(searchState, archivedState, 3), true, 1733254412),
            2
        )
        
        // With zero threads, the list holds the search item and the empty-state item and no rows.
        // With one or more threads, the empty-state item is left out and the rows follow the
        // search item directly.
        if (items.isEmpty()) {
            LazyListScope.item(
                p1,
                "archived-search-empty",
                ComposableLambdaImpl(ComposableSlots(searchState, 14), true, 1618212199),
                2
            )
        }
        
        p1.items(
            items.size, 
            MultiActionCallback(18, MappingFunction(29), items), 
            ChatRuleFunction(26, items), 
            ComposableLambdaImpl(
                ConversationItemContent(
                    items, onOpenThread, searchQuery, onSearchChange, onRestore, onDelete, 
                    listState, nowMillis, isSearching, onSelectionChange, onRefresh
                ),
                true,
                802480018
            )
        )
    }
}
