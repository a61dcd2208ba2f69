package app.lists

/** The chat's list state as a send hands it to the reveal of a new message: the ChatViewModel (ChatMessageUtils.scheduleRetry). */
typealias ListScrollState = app.chat.ChatViewModel
