/*
 * Fills a list scope with chat rows when invoked: an optional archived-chats header row, one batch
 * each for the pinned, muted and archived lists, then an optional create-first-channel row and an
 * optional saved-messages row, issued in that order. Constructor values are read only inside
 * invoke, which hands a different subset to each row lambda. Holders such as selectedIdsState,
 * menuState, scope and mutedState go to several of these lambdas, so those rows share the same
 * state objects.
 */
package app.chat

import android.content.Context
import x2.c1_2 as MutableState
import app.call.CallListener
import app.call.ComposeLambda2
import app.channel3.ChannelViewModel
import app.story.MultiActionCallback
import com.google.firebase.firestore.FirebaseFirestore
import kotlinx.coroutines.CoroutineScope
import bare.X2 as x2

/**
 * All properties are vals, so the instance keeps no changing state of its own. Anything that
 * changes lives in the MutableState holders and lists it was given, and invoke reads those at call
 * time.
 */
class ArchivedChatsListContent(
    val chats: List<Any?>,
    val pinnedChats: ArrayList<Any?>,
    val mutedChats: ArrayList<Any?>,
    val archivedChats: ArrayList<Any?>,
    val showSavedMessages: Boolean,
    val isEmptySaved: Boolean,
    val topPadding: Float,
    val showUnread: Boolean,
    val onChannelClick: (Any?) -> Unit,
    val listState: v1.e0_2,
    val onLongClick: (Any?) -> Unit,
    val scope: CoroutineScope,
    val showEmpty: Boolean,
    val unreadState: MutableState<String?>,
    val pinnedState: MutableState<List<String>>,
    val mutedState: MutableState<List<String>>,
    val draftState: MutableState<String?>,
    val previewState: MutableState<String?>,
    val dateFormatter: MutableState<String?>,
    val expandedState: MutableState<Boolean>,
    val selectedIdState: MutableState<String?>,
    val rowHeight: Float,
    val rowPadding: Float,
    val userId: String,
    val isSelecting: Boolean,
    val isOnline: Boolean,
    val isCompact: Boolean,
    val selectedIdsState: MutableState<Set<String?>>,
    val onToggleSelect: (Any?) -> Unit,
    val menuState: MutableState<Any?>,
    val menuTargetState: MutableState<Any?>,
    val onDismiss: () -> Unit,
    val onAction: (Any?) -> Unit,
    val avatarState: MutableState<Any?>,
    val nameState: MutableState<Any?>,
    val statusState: MutableState<Any?>,
    val context: Context,
    val firestore: FirebaseFirestore,
    val savedMessagesState: MutableState<Any?>,
    val listLayoutState: x2.d3_2,
    val items: ArrayList<Any?>,
    val isSelectable: MutableState<Boolean>,
    val onMore: (Any?) -> Unit,
    val channelViewModel: ChannelViewModel,
    val showSelected: MutableState<Set<*>>,
    val onItemsReset: () -> Unit,
    val homeChatThread: HomeChatThread,
) : Function1<v1.j_2, Unit> {
    override fun invoke(lazyListScope: v1.j_2) {
        // With an empty chats list no header row is issued. The three batches below still run,
        // each with a count of zero when its own list is empty.
        if (chats.isNotEmpty()) {
            val archivedRow = ComposeLambda3(
                topPadding, showUnread, chats, onChannelClick, listState, onLongClick, scope, showEmpty,
                unreadState, pinnedState, mutedState, draftState, previewState, dateFormatter, expandedState,
                selectedIdState, rowHeight, rowPadding
            )
            // The header goes under the fixed key "archived-chats-row". Like every row here, its
            // lambda is first wrapped by f3.s_2 with true and a fixed integer of its own.
            v1.j_2.q(lazyListScope, "archived-chats-row", f3.s_2(archivedRow, true, 486021726), 2)
        }
        // Each batch reads its list's size once and passes that same list object to
        // MultiActionCallback, CallListener and the content lambda, so all three work from the
        // list the count came from.
        val pinnedList = pinnedChats
        // Only the pinned batch uses ConversationRowComposable, which also receives userId, the
        // avatar, name and status holders, context, firestore and mutedState.
        lazyListScope.r(
            pinnedList.size,
            MultiActionCallback(22, NavRouteLambda(21), pinnedList),
            CallListener(7, pinnedList),
            f3.s_2(
                ConversationRowComposable(
                    pinnedList, userId, isSelecting, isOnline, isCompact, selectedIdsState, onToggleSelect,
                    menuState, menuTargetState, onDismiss, onAction, scope, avatarState, nameState, statusState,
                    context, firestore, savedMessagesState, mutedState, listLayoutState
                ),
                true,
                802480018
            )
        )
        val mutedList = mutedChats
        // The muted and archived batches take the same arguments in the same order, except that
        // the archived ChannelListItem also gets channelViewModel. The integer codes given to
        // MultiActionCallback, NavRouteLambda and CallListener differ per batch: 23, 22 and 8
        // here.
        lazyListScope.r(
            mutedList.size,
            MultiActionCallback(23, NavRouteLambda(22), mutedList),
            CallListener(8, mutedList),
            f3.s_2(
                ChannelListItemContent(
                    mutedList, menuState, isCompact, selectedIdsState, onToggleSelect, menuTargetState, items,
                    isSelecting, isSelectable, onMore
                ),
                true,
                802480018
            )
        )
        val archivedList = archivedChats
        lazyListScope.r(
            archivedList.size,
            MultiActionCallback(21, NavRouteLambda(23), archivedList),
            CallListener(6, archivedList),
            f3.s_2(
                ChannelListItem(
                    archivedList, menuState, isCompact, selectedIdsState, onToggleSelect, menuTargetState, items,
                    isSelecting, isSelectable, channelViewModel, onMore
                ),
                true,
                802480018
            )
        )
        // This depends only on mutedChats and showSelected. With two pinned chats, no muted chats
        // and an empty showSelected set, the row is still added, while a single muted chat
        // suppresses it.
        if (mutedList.isEmpty() && showSelected.value.isEmpty()) {
            v1.j_2.q(
                lazyListScope,
                "create-first-channel-row",
                f3.s_2(ComposeLambda2(isSelecting, selectedIdsState, onToggleSelect, onItemsReset, 2), true, 289912725),
                2
            )
        }
        // Both flags must agree: showSavedMessages true with isEmptySaved true issues no row.
        if (showSavedMessages && !isEmptySaved) {
            val savedRow = SavedMessagesItem(
                isSelecting, selectedIdsState, onToggleSelect, onDismiss, scope, isOnline, avatarState, nameState,
                statusState, context, userId, firestore, savedMessagesState, homeChatThread
            )
            v1.j_2.q(lazyListScope, "saved-messages-row", f3.s_2(savedRow, true, 557457622), 2)
        }
    }
}
