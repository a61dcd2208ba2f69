package app.chat

import androidx.compose.foundation.lazy.LazyListScope

class MediaListContent(
    private val items: List<Any>,
    private val chatId: Long,
    private val userId: Long,
    private val isSelected: Boolean,
    private val selectedIds: List<Any>,
    private val columnCount: Int,
    private val onItemClick: (Any) -> Unit
) : (LazyListScope) -> Unit {
    /**
     * Always adds exactly one lazy item: ColorItemContent2 when items is empty, otherwise the
     * whole list passed to ListItemContent3 as one item.
     */
    override fun invoke(scope: LazyListScope) {
        if (items.isEmpty()) {
            scope.item {
                ColorItemContent2(chatId, userId)
            }
        } else {
            scope.item {
                ListItemContent3(chatId, isSelected, items, selectedIds, columnCount, onItemClick)
            }
        }
    }
}
