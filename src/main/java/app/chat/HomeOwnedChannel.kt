package app.chat

/** The home screen's name for a channel the signed-in user owns: [OwnedChannel], the class Java names. */
typealias HomeOwnedChannel = OwnedChannel
