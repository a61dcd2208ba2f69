package ui

/** A request being written to another user (AppTaskContinuation case 13 sends its [message]). */
data class RequestDraft(val message: String)
