/*
 * Keeps an account id and a repository alongside four flows from x2.j_2.s, seeded with an empty
 * list, the initial channels, and two nulls.
 */
package app.story

class PostingChannelsHolder(
    val accountId: String,
    val repository: StoryRepository,
    initialPostingChannels: List<*>,
) {

    val ownChannelsFlow: x2.l1_2 = x2.j_2.s(emptyList<Any?>())

    val selectedChannelFlow: x2.l1_2 = x2.j_2.s(initialPostingChannels)

    val selectedChannelsFlow: x2.l1_2 = x2.j_2.s(null)

    val errorFlow: x2.l1_2 = x2.j_2.s(null)
}
