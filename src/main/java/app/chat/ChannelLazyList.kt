/*
 * Fills a lazy list from the current contents of itemsState. invoke reads the list once, takes its
 * size, and registers that many items with the scope in a single call. The key factory, the
 * content-type factory and the per-item content are all built from that same list object. The
 * per-item content also receives every state holder, callback and setting this class carries, so
 * each row can read and write shared screen state.
 */
package app.chat

import android.content.Context
import app.story.ChatRuleFunction
import app.story.MultiActionCallback
import f3.s_2 as ComposableLambda
import i5.c_2 as Density
import app.call.ContentLambda
import v1.j_2 as LazyListScope
import v1.e0_2 as LazyListState
import app.state2.IntState
import runtime.MutableState
import app.state2.ReadableState
import j3.d0_2 as StateList
import j3.y_2 as StateMap
import app.channel3.ChannelViewModel

/**
 * Apart from itemsState, none of these fields is read here. Each one is only forwarded to the
 * per-item content.
 */
public class ChannelLazyList(
    public val itemsState: MutableState<Any?>,
    public val selectedItems: StateList<Any?>,
    public val density: Density,
    public val pendingItems: StateList<Any?>,
    public val isOwner: Boolean,
    public val selectedMedia: MutableState<Any?>,
    public val inviteState: MutableState<Any?>,
    public val userState: MutableState<Any?>,
    public val avatarState: MutableState<Any?>,
    public val nameState: MutableState<Any?>,
    public val roleState: MutableState<Any?>,
    public val statusState: MutableState<Any?>,
    public val actions: List<Any?>,
    public val pendingState: IntState,
    public val searchState: MutableState<Any?>,
    public val filterState: MutableState<Any?>,
    public val sortState: MutableState<Any?>,
    public val channelTitle: String,
    public val topicState: MutableState<Any?>,
    public val lazyListState: LazyListState,
    public val descState: MutableState<Any?>,
    public val ownerState: MutableState<Any?>,
    public val viewModel: ChannelViewModel,
    public val context: Context,
    public val onAction: Function1<Any?, Unit>,
    public val maxCount: Long,
    public val pageState: MutableState<Any?>,
    public val loadState: MutableState<Any?>,
    public val errorState: MutableState<Any?>,
    public val retryState: MutableState<Any?>,
    public val emptyState: MutableState<Any?>,
    public val pageCount: IntState,
    public val pages: List<Any?>,
    public val pendingMap: StateMap<Any?, Any?>,
    public val scrollState: ReadableState<Any?>,
    public val focusState: MutableState<Any?>,
    public val dialogState: ReadableState<Any?>,
    public val menuState: ReadableState<Any?>,
    public val sheetState: MutableState<Any?>,
    public val snackState: ReadableState<Any?>,
    public val animState: ReadableState<Any?>,
    public val transitionState: ReadableState<Any?>,
    public val toggleState: MutableState<Any?>,
    public val highlightState: MutableState<Any?>,
    public val visibleState: MutableState<Any?>,
    public val sizeState: MutableState<Any?>,
    public val offsetState: MutableState<Any?>,
) : Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        val itemsState = this.itemsState
        // The cast requires itemsState to hold a List. Any other value throws, and so does null,
        // because List<*> is a non-null type.
        val items = itemsState.value as List<*>
        val keyFactory = ContentLambda(17)
        // size comes from the same snapshot that feeds the key, content-type and content builders,
        // so the item count and the per-index lookups agree. An empty list registers zero items.
        val size = items.size
        val key = MultiActionCallback(14, keyFactory, items)
        val contentType = ChatRuleFunction(21, items)
        // Both items and itemsState are passed, so the item content can reach both the snapshot
        // and the live state holder.
        val itemContent = MetadataPair(
            items,
            this.selectedItems,
            this.density,
            this.pendingItems,
            this.isOwner,
            itemsState,
            this.selectedMedia,
            this.inviteState,
            this.userState,
            this.avatarState,
            this.nameState,
            this.roleState,
            this.statusState,
            this.actions,
            this.pendingState,
            this.searchState,
            this.filterState,
            this.sortState,
            this.channelTitle,
            this.topicState,
            this.lazyListState,
            this.descState,
            this.ownerState,
            this.viewModel,
            this.context,
            this.onAction,
            this.maxCount,
            this.pageState,
            this.loadState,
            this.errorState,
            this.retryState,
            this.emptyState,
            this.pageCount,
            this.pages,
            this.pendingMap,
            this.scrollState,
            this.focusState,
            this.dialogState,
            this.menuState,
            this.sheetState,
            this.snackState,
            this.animState,
            this.transitionState,
            this.toggleState,
            this.highlightState,
            this.visibleState,
            this.sizeState,
            this.offsetState,
        )
        // One call registers size entries. The content object is wrapped with a fixed key and true
        // before it is handed to the scope.
        scope.items(size, key, contentType, ComposableLambda(itemContent, true, 2039820996))
    }
}
