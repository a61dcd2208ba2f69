/*
 * Builds the rows of a lazy list from captured state. A placeholder row keyed "loading" is added
 * while loadingState is true. Otherwise an "empty" row is added when the list is empty and neither
 * hideEmpty nor showEmptyState is set. In both cases the item rows follow. Those rows take their
 * count, key producer, content-type producer and MessageItemContent from a single read of
 * itemsState.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import bare.X2 as x2
import bare.J3 as j3

// Fills the channel list: a loading row or an empty row, then one item per entry.
class ChannelListContent(
    val hideEmpty: Boolean,
    val loadingState: MutableState<Boolean>,
    val itemsState: x2.c1_2,
    val chatId: Long,
    val showEmptyState: x2.c1_2,
    val compact: Boolean,
    val dataSource: MessageState?,
    val selectionState: x2.c1_2,
    val allowSelection: Boolean,
    val replyState: x2.c1_2,
    val focusManager: q3.l,
    val keyboardController: m4.t2_2,
    val pinnedState: x2.c1_2,
    val mutedState: x2.c1_2,
    val draftState: x2.c1_2,
    val typingState: x2.c1_2,
    val readState: x2.c1_2,
    val pinnedIds: List<Any?>,
    val unreadCount: x2.i1_2,
    val searchState: x2.c1_2,
    val filterState: x2.c1_2,
    val sortState: x2.c1_2,
    val query: String,
    val listPadding: Float,
    val scope: CoroutineScope,
    val viewModel: v1.e0_2,
    val menuState: x2.c1_2,
    val session: Session,
    val dialogState: x2.c1_2,
    val confirmState: x2.c1_2,
    val title: String,
    val loadingMore: x2.c1_2,
    val context: Context,
    val bannerState: x2.c1_2,
    val selectedIds: j3.y_2,
    val pickerState: x2.c1_2,
    val sheetState: x2.c1_2,
    val collection: cf.c_2?,
    val onItemClick: Function1<Any?, Unit>,
    val onLongClick: Function2<Any?, Any?, Unit>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        // At most one of the two single rows is added, and loading wins. For example, an empty
        // list while loading shows only the placeholder and not the empty row.
        when {
            loadingState.value -> {
                // The item lambda captures these locals rather than the fields.
                val loadingItems = itemsState
                val loadingChatId = chatId
                lazyScope.item(key = "loading") { PlaceholderContent2(loadingItems, loadingChatId) }
            }
            (itemsState.value as List<*>).isEmpty() &&
                !hideEmpty &&
                !(showEmptyState.value as Boolean) -> {
                // compact is copied into a local so the "empty" row's lambda captures only this
                // Boolean.
                val emptyCompact = compact
                lazyScope.item(key = "empty") { ChatUtils.emptyList(compact = emptyCompact) }
            }
        }
        // The earlier `as List<*>` cast fails on anything that is not a list. This element cast is
        // unchecked, so a wrong element type only fails when an element is used.
        @Suppress("UNCHECKED_CAST")
        val emptyState = itemsState.value as List<CandidateOption>
        val itemKey = AnnotatedTextSaver2(3)
        // The count, both producers and MessageItemContent all read this same list object. The
        // count therefore matches the indexes they are given.
        val itemCountLoading = emptyState.size
        val itemKeyProducer = ListItemGetter2(itemKey, emptyState, 2)
        val contentTypeProducer = ListItemGetter(5, emptyState)
        // An empty list adds no rows. itemIndex ranges over 0 until the list size and indexes the
        // same list given to the rows.
        // MessageItemContent is the rows' item content (the lowered form: scope, index, composer, changed); its
        // values go in the order it takes them.
        v1.j_2.of(lazyScope).r(
            itemCountLoading, itemKeyProducer, contentTypeProducer,
            MessageItemContent(
                emptyState, dataSource, compact, selectionState, allowSelection, replyState, focusManager,
                keyboardController, pinnedState, mutedState, draftState, typingState, readState, pinnedIds, unreadCount,
                itemsState, searchState, filterState, sortState, query, listPadding, scope, viewModel, menuState, session,
                dialogState, confirmState, showEmptyState, title, loadingMore, context, bannerState, selectedIds,
                pickerState, sheetState, collection, onItemClick, onLongClick,
            ),
        )
    }
}
