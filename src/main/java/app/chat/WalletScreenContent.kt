/*
 * Builds the selection bar's callbacks from the shared regular and pending selection sets and
 * hands them to ChatSelectionBar. With pending items, only clear and copy are offered. With only
 * regular selections, clear, delete, copy and more are all offered. With both sets empty, copy is
 * hidden while clear, delete and more remain. Each action is wrapped in remember, so recomposition
 * reuses one instance until one of its keys changes.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import shared.StateListAction

/**
 * Selection bar content shown inside the chat wallpaper while items are selected.
 */
class WalletScreenContent(
    val amountCents: Long,
    val isLoading: Boolean,
    val selectedItems: MutableState<Set<String>>,
    val pendingItems: MutableState<Set<String>>,
    val entries: ArrayList<WithdrawalRequest>,
    val isExpanded: Boolean,
    val scope: CoroutineScope,
    val onRefresh: MutableState<() -> Unit>,
    val onSelect: MutableState<(WithdrawalRequest) -> Unit>,
    val onConfirm: MutableState<(WithdrawalRequest) -> Unit>,
    val context: Context,
    val title: String,
    val firestore: FirebaseFirestore,
    val selectedAddress: MutableState<String?>,
    val tokenState: MutableState<Token?>,
    val filterState: MutableState<String?>,
    val transactions: ArrayList<Transaction>,
    val sendState: MutableState<Boolean>,
    val receiveState: MutableState<Boolean>,
    val items: ArrayList<Any>,
    val listState: MutableState<Boolean>,
    val onDismiss: MutableState<() -> Unit>,
) : @Composable BoxScope.() -> Unit {

    @Composable
    override fun invoke(p1: BoxScope) {
        // Adds the sizes of both sets, so two regular selections and one pending selection show a
        // count of 3.
        val selectedCount = selectedItems.value.size + pendingItems.value.size
        // The keys are the state holders themselves, not their values, so changing which items are
        // selected does not rebuild this action.
        val onClearSelection: () -> Unit = remember(selectedItems, pendingItems) {
            SelectionStateAction(selectedItems, pendingItems, 8)
        }

        // Only offered while nothing pending is selected.
        val onDelete: (() -> Unit)? = if (pendingItems.value.isEmpty()) {
            // A change in any key, such as isExpanded flipping or a different title, builds a
            // fresh action on the next recomposition. Otherwise the same instance is reused.
            remember(
                selectedItems, entries, isExpanded, scope, onRefresh, onSelect, onConfirm, context, title, firestore
            ) {
                RemoteSelectionAction(
                    entries, scope, selectedItems, isExpanded, title, firestore, onRefresh, onSelect, onConfirm, context
                )
            }
        } else {
            null
        }

        // Pending items take precedence over the regular selection.
        val onCopy: (() -> Unit)? = if (pendingItems.value.isNotEmpty()) {
            remember(selectedAddress, pendingItems, tokenState, filterState, transactions) {
                PendingSelectionAction(transactions, selectedAddress, pendingItems, tokenState, filterState)
            }
        } else if (selectedItems.value.isNotEmpty()) {
            // Reached only when no pending items exist. The regular selection's copy action is
            // built from the items list and the send and receive states.
            remember(sendState, receiveState, items) {
                StateListAction(items, sendState, receiveState, 22)
            }
        } else {
            null
        }

        // Uses the same condition as onDelete, so both disappear together as soon as anything
        // pending is selected.
        val onMore: (() -> Unit)? = if (pendingItems.value.isEmpty()) {
            remember(items, selectedItems, listState, isExpanded, scope, context, title, tokenState, onDismiss) {
                SelectionMenuAction(
                    items, scope, selectedItems, isExpanded, listState, onDismiss, context, title, tokenState
                )
            }
        } else {
            null
        }

        // The three optional callbacks reach the bar as null when their conditions fail, and clear
        // is always passed.
        ChatSelectionBar(
            selectedCount = selectedCount,
            accentColor = amountCents,
            isLoading = isLoading,
            onClearSelection = onClearSelection,
            onDelete = onDelete,
            onCopy = onCopy,
            onMore = onMore,
        )
    }
}
