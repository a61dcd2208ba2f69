package app.auth

/**
 * NavGraphSetup's chatRepository: the shell's status holder, which the lowered home hands the graph
 * in that place (HomeScreenContent passes its ChannelUiState as HomeNavGraph's second argument).
 */
typealias ChatRepository = app.signin.ChannelUiState
