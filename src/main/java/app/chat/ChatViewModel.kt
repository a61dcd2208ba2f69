package app.chat

/**
 * What the chat screen's lowered code calls ChatViewModel: the message list's scroll state (the
 * callers name it listState, scroll or reveal a post through it, and hand it on with the other list
 * states), i.e. foundation's LazyListState under its minified name v1.e0_2.
 */
typealias ChatViewModel = v1.e0_2
