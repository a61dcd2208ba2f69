package app.chat

/** A channel row of home's lists, keyed by its [id] (NavRouteLambda kinds 22 and 23: "owned-channel-<id>"). */
class ChannelEntry2(val id: String)
