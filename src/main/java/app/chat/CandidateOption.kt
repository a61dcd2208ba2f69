package app.chat

/**
 * The saved message that the saved messages screen works on (the one being edited, reacted to or
 * flown), under the name its lowered parts give it: CancelEditingSavedMessage's function reference
 * names SavedMessagesScreen, whose messages are [SavedMessageRow]s.
 */
typealias CandidateOption = SavedMessageRow
