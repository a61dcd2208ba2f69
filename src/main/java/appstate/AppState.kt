package appstate

/**
 * The app state the lowered home hands its action bar, panels and route graph: the activity's
 * ChannelViewModel (HomeNavGraph takes it in NavGraphSetup's channelRepository place).
 */
typealias AppState = app.channel3.ChannelViewModel
