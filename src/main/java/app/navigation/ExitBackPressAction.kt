package app.navigation

/**
 * The back action that PostUtils.doubleBackToExit builds as ExitBackPressAction(context, pressedOnce, 0):
 * the first commit's ChannelAction, whose kind 0 is the double press to exit.
 */
typealias ExitBackPressAction = app.channel.ChannelAction
