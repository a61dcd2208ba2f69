package app.chat

/**
 * The chat background option as ChannelLinkSaver names it: the option whose id goes to the day or
 * the night slot by the current ThemeMode. That is ChatBackgroundOption (a day and a night resource
 * each; DispatchAction and IndexCollector hand on its id the same way).
 */
typealias ChatThemeOption = ChatBackgroundOption
