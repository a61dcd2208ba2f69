package app.chat

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.CoroutineScope

// Fills the channel list: a loading row or an empty row, then one item per entry.
class ChannelListContent(
    val hideEmpty: Boolean,
    val loadingState: MutableState<Boolean>,
    val itemsState: MutableState<List<Any?>>,
    val chatId: Long,
    val showEmptyState: MutableState<Boolean>,
    val compact: Boolean,
    val dataSource: ChatDataSource,
    val selectionState: MutableState<Any?>,
    val allowSelection: Boolean,
    val replyState: MutableState<String?>,
    val focusManager: FocusManager,
    val keyboardController: SoftwareKeyboardController?,
    val pinnedState: MutableState<String?>,
    val mutedState: MutableState<Boolean>,
    val draftState: MutableState<String?>,
    val typingState: MutableState<Boolean>,
    val readState: MutableState<Int?>,
    val pinnedIds: List<String>,
    val unreadCount: MutableIntState,
    val searchState: MutableState<String?>,
    val filterState: MutableState<Boolean>,
    val sortState: MutableState<Long?>,
    val query: String,
    val listPadding: Float,
    val scope: CoroutineScope,
    val viewModel: v1.e0_2,
    val menuState: MutableState<String?>,
    val session: Session,
    val dialogState: MutableState<Any?>,
    val confirmState: MutableState<Any?>,
    val title: String,
    val loadingMore: MutableState<Boolean>,
    val context: Context,
    val bannerState: MutableState<Boolean>,
    val selectedIds: SnapshotStateMap<String, Any?>,
    val pickerState: MutableState<Boolean>,
    val sheetState: MutableState<Any?>,
    val collection: cf.c_2,
    val onItemClick: (Any?) -> Any?,
    val onLongClick: (Any?, Any?) -> Any?
) : (LazyListScope) -> Unit {
    override fun invoke(lazyScope: LazyListScope) {
        // Loading wins over the empty row. The empty row appears only when the list is empty and
        // both hideEmpty and showEmptyState are false.
        when {
            loadingState.value -> {
                // The state holder is passed rather than its value, so the placeholder reads the
                // list itself.
                val loadingItems = itemsState
                val loadingChatId = chatId
                // The fixed keys "loading" and "empty" must stay distinct from the message row
                // keys, since a lazy list rejects duplicate keys.
                lazyScope.item(key = "loading") { PlaceholderContent(loadingItems, loadingChatId) }
            }
            itemsState.value.isEmpty() &&
                !hideEmpty &&
                !showEmptyState.value -> {
                val emptyCompact = compact
                lazyScope.item(key = "empty") { ChatUtils.emptyList(compact = emptyCompact) }
            }
        }
        // Message rows are added even after the loading or empty row. The list is read once, so
        // count, keys and content types all index the same list in this pass.
        val emptyState = itemsState.value
        val itemKey = AnnotatedTextSaver(3)
        val itemCountLoading = emptyState.size
        val itemKeyProducer = ListItemGetter(itemKey, emptyState, 2)
        val contentTypeProducer = ListItemTypeGetter(5, emptyState)
        // An empty list adds no rows. itemIndex ranges over 0 until the list size and indexes the
        // same list given to the rows.
        lazyScope.items(itemCountLoading, itemKeyProducer, contentTypeProducer) { itemIndex ->
            MessageItemContent(
                index = itemIndex,
                items = emptyState,
                dataSource = dataSource,
                compact = compact,
                selectionState = selectionState,
                allowSelection = allowSelection,
                replyState = replyState,
                focusManager = focusManager,
                keyboardController = keyboardController,
                pinnedMap = pinnedState,
                mutedState = mutedState,
                draftState = draftState,
                typingState = typingState,
                readState = readState,
                pinnedIds = pinnedIds,
                unreadCount = unreadCount,
                itemsState = itemsState,
                searchState = searchState,
                filterState = filterState,
                sortState = sortState,
                query = query,
                listPadding = listPadding,
                scope = scope,
                viewModel = viewModel,
                menuState = menuState,
                session = session,
                dialogState = dialogState,
                confirmState = confirmState,
                showEmptyState = showEmptyState,
                title = title,
                loadingMore = loadingMore,
                context = context,
                bannerState = bannerState,
                selectedIds = selectedIds,
                pickerState = pickerState,
                sheetState = sheetState,
                collection = collection,
                onItemClick = onItemClick,
                onLongClick = onLongClick
            )
        }
    }
}
