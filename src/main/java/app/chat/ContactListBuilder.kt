/*
 * Fills a lazy list with one row per entry in items and then a single footer item. The builder is
 * itself a function of LazyListScope, so it can be passed directly as a lazy list's content block.
 * It keeps the row data, the numeric layout values and the three callbacks, and hands them all to
 * the row lambda that draws each index.
 */
package app.chat

import app.chat.ChatComposablesHolder as ChatComposables

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import app.story.IndexedItemMapper

class ContactListBuilder(
    private val items: List<Any?>,
    private val itemsByDate: Map<String, Any?>,
    private val lowerBound: Long,
    private val upperBound: Long,
    private val padding: Long,
    private val spacing: Long,
    private val elevation: Long,
    private val onItemClick: (Any?) -> Unit,
    private val onLongClick: (Any?) -> Unit,
    private val onSelect: (Any?) -> Unit
) : (LazyListScope) -> Unit {

    override fun invoke(lazyListScope: LazyListScope): Unit {
        // The row count is items.size, so an empty list still produces the footer and nothing
        // else.
        val size = items.size
        val keySelector = ContactKeySelector
        // When the key selector is null, no key function is passed and the list falls back to
        // position-based keys.
        val key = if (keySelector != null) IndexedItemMapper(items, 6, keySelector) else null
        val contentType = ListItemGetter(4, items)
        val itemContent = ListItemLambda3(items, itemsByDate, lowerBound, upperBound, padding, spacing, elevation, onItemClick, onLongClick, onSelect)
        lazyListScope.items(
            size,
            key as ((Int) -> Any)?,
            contentType,
            composableLambdaInstance(802480018, true, itemContent) as (@Composable LazyItemScope.(Int) -> Unit)
        )
        // Added after the rows on every invocation, so the footer always comes last.
        lazyListScope.item(content = ChatComposables.listFooter)
    }
}
