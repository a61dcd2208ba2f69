package app.chat

/** The Saved Messages draft being edited (message id, text, time, coordinated): the same record as [SavedOutgoingTextFlight]. */
typealias SavedOutgoingText = SavedOutgoingTextFlight
