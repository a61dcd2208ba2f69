/*
 * Function object that fills a LazyListScope with two entries, each added through v1.j_2.q with a
 * null second argument and the flag 3: first a SwitchedComposableLambda, then a WalletItemContent.
 * Both entries receive the same visible and selectedId state objects, so they share that state.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListScope
import app.state2.MutableState
import app.story.SwitchedComposableLambda

internal class LazyListContent(
    private val visible: MutableState<Boolean>,
    private val onDismiss: () -> Unit,
    private val selectedId: MutableState<Any?>,
    private val minValue: Long,
    private val maxValue: Long,
    private val inputText: MutableState<Any?>,
    private val step: Long,
    private val limit: Long,
    private val errorText: MutableState<Any?>,
    private val items: List<Any?>,
    private val offset: Long,
    private val pageSize: Long,
    private val sortOrder: MutableState<Any?>,
    private val filterState: MutableState<Any?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val headerContent = SwitchedComposableLambda(12, onDismiss, selectedId, visible)
        v1.j_2.q(scope, null, headerContent, 3)
        // Arguments are positional and follow a different order from this class's fields, for
        // example visible goes fourth, so any edit must match WalletItemContent's constructor.
        val walletContent = WalletItemContent(
            minValue, maxValue, inputText, visible, step, limit, errorText, items, offset, pageSize, sortOrder, selectedId, filterState
        )
        v1.j_2.q(scope, null, walletContent, 3)
    }
}
