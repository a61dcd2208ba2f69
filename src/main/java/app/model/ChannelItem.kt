package app.model

/** A person listed by uid on a channel page: the uid and the display name (null when unset). */
data class ChannelItem(val uid: String, val displayName: String?)

/** The selected entry of a channel list, by id; cleared once its id is removed. */
data class ChannelSelection(val id: String)
