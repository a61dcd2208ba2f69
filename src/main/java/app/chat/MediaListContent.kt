/*
 * Supplies lazy list content as one item: ColorItemContent2 when items is empty, otherwise
 * ListItemContent3 over all items, the selection and the column count. It implements
 * (LazyListScope) -> Unit, so an instance can be passed directly where a lazy list content lambda
 * is expected.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import x2.ComposeBridge

class MediaListContent(
    private val items: List<Any>,
    private val chatId: Long,
    private val userId: Long,
    private val isSelected: Boolean,
    private val selectedIds: List<Any>,
    private val columnCount: Int,
    private val onItemClick: (Any) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        if (items.isEmpty()) {
            // ColorItemContent2 is the lowered item body; chatId and userId are the packed start and end colours.
            scope.item(content = ComposeBridge.composable(ColorItemContent2(chatId, userId)) as @Composable LazyItemScope.() -> Unit)
        } else {
            // Color(ULong) reads chatId's bits as a packed colour here too, so both branches take
            // their colour from chatId.
            scope.item {
                with(ListItemContent3(Color(chatId.toULong()), isSelected, items, selectedIds, columnCount, onItemClick)) { invoke() }
            }
        }
    }
}
