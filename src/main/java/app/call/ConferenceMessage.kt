package app.call

/** One in-call chat message of a conference, as kept (at most 300) in [ConferenceState.messages]: the first commit's ConferenceChatMessage. */
typealias ConferenceMessage = ConferenceChatMessage

/** The name the in-call chat's receive step (ContentLambda kind 6) builds a message under. */
typealias CallChatMessage = ConferenceChatMessage
