package app.channel

/**
 * NavGraphSetup's channelRepository: the activity's one ChannelViewModel, which every route screen
 * that takes it reads (AuthCheckScreen, the channel pages, the home).
 */
typealias ChannelRepository = app.channel3.ChannelViewModel
