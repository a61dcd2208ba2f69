/*
 * Fills a lazy list or a lazy grid with one item per grouped message. It picks the scope type from
 * mode and hands both the mode and the item index on to GroupedMessageItem.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import app.keys.ListItemKey
import kotlin.Unit

class LazyListContentBuilder2(
    private val groupedMessages: List<Any>,
    private val expandedGroups: Set<Any>,
    private val chat: a4.a_2,
    private val onOpenAttachment: (Any?) -> Unit,
    private val mode: Int
) : (Any) -> Unit {
    override fun invoke(scope: Any) {
        // Mode 0 and every value other than 1 expect a LazyListScope, while mode 1 expects a
        // LazyGridScope. Passing the wrong scope throws ClassCastException at the cast.
        when (mode) {
            0 -> {
                val lazyListScope = scope as LazyListScope
                // An empty groupedMessages adds no items. Each branch builds its key with a
                // different first argument (14, 15 or 16) together with the same list.
                lazyListScope.items(
                    groupedMessages.size,
                    key = ListItemKey(14, groupedMessages)
                ) { index ->

                    GroupedMessageItem(
                        groupedMessages,
                        expandedGroups,
                        chat,
                        onOpenAttachment,
                        0,
                        index
                    )
                }
            }

            1 -> {
                val lazyGridScope = scope as LazyGridScope
                // This branch works like mode 0 but on a grid, and the 1 passed to
                // GroupedMessageItem matches it.
                lazyGridScope.items(
                    groupedMessages.size,
                    key = ListItemKey(15, groupedMessages)
                ) { index ->

                    GroupedMessageItem(
                        groupedMessages,
                        expandedGroups,
                        chat,
                        onOpenAttachment,
                        1,
                        index
                    )
                }
            }

            else -> {
                val lazyListScope = scope as LazyListScope
                lazyListScope.items(
                    groupedMessages.size,
                    key = ListItemKey(16, groupedMessages)
                ) { index ->

                    GroupedMessageItem(
                        groupedMessages,
                        expandedGroups,
                        chat,
                        onOpenAttachment,
                        2,
                        index
                    )
                }
            }
        }
    }
}
