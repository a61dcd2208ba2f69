package app.chat

/**
 * The steps of the new channel flow (WallpaperStepContent's WallpaperStep), in the order they open: the
 * new-message menu first, then the channel's details, then its type and link. Back (StateAction2 kind 1) leaves the menu, goes from the
 * details to the menu and from the settings to the details; transitions slide forward when the
 * ordinal grows (AnimationSpecFunction).
 */
enum class ChannelSettingsScreen {
    MessageMenu,
    ChannelDetails,
    ChannelSettings,
}
