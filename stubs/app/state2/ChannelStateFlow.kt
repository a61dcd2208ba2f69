// Stand-in: the runtime's MutableState under the readable name app.state2.ChannelStateFlow: the state a channel link
// card shows (ChannelLoadCoroutine sets its ChannelPreview), the minified x2.c1_2 as ChannelHeaderContent holds it.
package app.state2

typealias ChannelStateFlow = x2.c1_2<Any?>
