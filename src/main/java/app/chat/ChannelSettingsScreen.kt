package app.chat

/**
 * The pages of the channel settings flow, in the order they open: the message menu first, then the
 * channel's details, then its settings. Back (StateAction2 kind 1) leaves the menu, goes from the
 * details to the menu and from the settings to the details; transitions slide forward when the
 * ordinal grows (AnimationSpecFunction).
 */
enum class ChannelSettingsScreen {
    MessageMenu,
    ChannelDetails,
    ChannelSettings,
}
