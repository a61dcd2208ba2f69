// Stand-in: the lazy list state (v1.e0_2, foundation's LazyListState) under the name v1.ChatViewModel that
// the thread screen's pieces give it, as app.chat.ChatViewModel does.
package v1

typealias ChatViewModel = e0_2
