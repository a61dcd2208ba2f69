/*
 * Builds the transaction list content. It emits one TransactionRow per entry of items, keyed by
 * transactionKey, then a single footer item, so an empty list still shows the footer. Every row
 * shares the same colors, keyboard controller, focus manager and click handler.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController

/** Content of the transaction LazyColumn: one row per item followed by a footer item. */
class TransactionListBuilder(
    val items: List<Any?>,
    val startColor: Color,
    val endColor: Color,
    val accentColor: Color,
    val keyboardController: SoftwareKeyboardController?,
    val focusManager: FocusManager,
    val onItemClick: (Any?) -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // transactionKey must give each item a distinct key, because LazyColumn rejects duplicate
        // keys. The keys let rows keep their state when items move.
        lazyListScope.items(items, key = transactionKey) { item ->
            TransactionRow(item, startColor, endColor, accentColor, keyboardController, focusManager, onItemClick)
        }
        lazyListScope.item { TransactionListFooter() }
    }
}
