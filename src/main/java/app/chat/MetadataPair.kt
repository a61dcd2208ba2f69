@file:JvmName("MetadataPairKt")
@file:Suppress("UNCHECKED_CAST")

package app.chat

import android.content.Context
import app.channel3.ChannelViewModel
import app.emoji.Post
import app.state2.IntState
import app.state2.ReadableState
import runtime.MutableState

/**
 * ChannelLazyList's per-item content: the first commit's ChatMessageItem, which takes the same 48 values in the
 * same order (the date header, the entrance of a post just sent, then the post). ChannelLazyList holds them under
 * looser types (the list read as List<*>, the states as Any?), so they are handed on as ChatMessageItem types them.
 */
fun MetadataPair(
    items: List<*>, selectedItems: j3.d0_2<Any?>, density: i5.c_2, pendingItems: j3.d0_2<Any?>, isOwner: Boolean,
    itemsState: MutableState<Any?>, selectedMedia: MutableState<Any?>, inviteState: MutableState<Any?>,
    userState: MutableState<Any?>, avatarState: MutableState<Any?>, nameState: MutableState<Any?>,
    roleState: MutableState<Any?>, statusState: MutableState<Any?>, actions: List<Any?>, pendingState: IntState,
    searchState: MutableState<Any?>, filterState: MutableState<Any?>, sortState: MutableState<Any?>,
    channelTitle: String, topicState: MutableState<Any?>, lazyListState: v1.e0_2, descState: MutableState<Any?>,
    ownerState: MutableState<Any?>, viewModel: ChannelViewModel, context: Context, onAction: Function1<Any?, Unit>,
    maxCount: Long, pageState: MutableState<Any?>, loadState: MutableState<Any?>, errorState: MutableState<Any?>,
    retryState: MutableState<Any?>, emptyState: MutableState<Any?>, pageCount: IntState, pages: List<Any?>,
    pendingMap: j3.y_2<Any?, Any?>, scrollState: ReadableState<Any?>, focusState: MutableState<Any?>,
    dialogState: ReadableState<Any?>, menuState: ReadableState<Any?>, sheetState: MutableState<Any?>,
    snackState: ReadableState<Any?>, animState: ReadableState<Any?>, transitionState: ReadableState<Any?>,
    toggleState: MutableState<Any?>, highlightState: MutableState<Any?>, visibleState: MutableState<Any?>,
    sizeState: MutableState<Any?>, offsetState: MutableState<Any?>,
): ChatMessageItem = ChatMessageItem(
    items as List<Post>, selectedItems as j3.d0_2<String>, density, pendingItems as j3.d0_2<String>, isOwner,
    itemsState as x2.c1_2<List<Post>>, selectedMedia as x2.c1_2<String?>, inviteState as x2.c1_2<Boolean>,
    userState as x2.c1_2<String?>, avatarState, nameState as x2.c1_2<String?>, roleState as x2.c1_2<String?>,
    statusState as x2.c1_2<Boolean>, actions, pendingState as x2.i1_2, searchState, filterState, sortState,
    channelTitle, topicState, lazyListState, descState, ownerState, viewModel, context, onAction, maxCount,
    pageState, loadState, errorState, retryState, emptyState, pageCount as x2.i1_2, pages, pendingMap,
    scrollState as x2.d3_2<*>, focusState, dialogState as x2.d3_2<*>, menuState as x2.d3_2<*>, sheetState,
    snackState as x2.d3_2<*>, animState as x2.d3_2<*>, transitionState as x2.d3_2<*>, toggleState, highlightState,
    visibleState, sizeState, offsetState,
)
