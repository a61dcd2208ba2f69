package app.story

/**
 * The channels a story can be posted to, as the posting form's Java rows hand it on (ActionLambda6 kind 0):
 * [postingChannels] holds the channels (StoryChannel) the user may post to; [firstState] and [secondState] are the
 * form's pending channel choice, cleared when the form leaves (DisposableAction kind 0).
 */
class ChannelInfo(postingChannels: List<StoryChannel>) {
    val postingChannels: x2.l1_2 = x2.j_2.s(postingChannels)

    val firstState: x2.l1_2 = x2.j_2.s(null)

    val secondState: x2.l1_2 = x2.j_2.s(null)
}
