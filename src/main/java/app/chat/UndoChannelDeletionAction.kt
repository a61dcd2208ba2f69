/*
 * Acts as a no-argument function reference named undoChannelDeletion. It takes the pending
 * deletion and returns at once when there is none. Otherwise it clears the pending value, so a
 * repeated call does nothing, and calls unsubscribeChannel for each channel unless deleteForAll is
 * set. Finally it drops those channel ids from the selected set.
 */
package app.chat

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0
import bare.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import app.channel3.ChannelViewModel

/**
 * Function reference to HomeChatsTab's undoChannelDeletion.
 */
class UndoChannelDeletionAction(
    @JvmField val pendingDeletion: MutableState<PendingChannelDeleteUndo?>,
    @JvmField val selectedIds: MutableState<Set<String>>,
    @JvmField val viewModel: ChannelViewModel,
) : FunctionReferenceImpl(
    0,
    Intrinsics.Kotlin::class.java,
    "undoChannelDeletion",
    "HomeChatsTab\$undoChannelDeletion(Landroidx/compose/runtime/MutableState;Lcom/quatetix/messenger/ui/channel/viewmodel/ChannelViewModel;Landroidx/compose/runtime/MutableState;)V",
    0,
), Function0<Unit> {

    override fun invoke() {
        val pending = pendingDeletion.value ?: return
        pendingDeletion.value = null
        if (!pending.deleteForAll) {
            pending.channels.forEach { viewModel.unsubscribeChannel(it.id) }
        }
        selectedIds.value =
            selectedIds.value - pending.channels.map { it.id }.toSet()
    }
}
