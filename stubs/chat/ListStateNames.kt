// Stand-in: foundation's LazyListState under the readable name chat.ChatViewModel (as lists.ChatViewModel): the
// v1.e0_2 list-state stand-in.
package chat

typealias ChatViewModel = v1.e0_2
