package app.chat

/**
 * The chat's view model as app.bringintoview.SwitchingLambda kind 12 calls it (the name ChatViewModel is the
 * message list's scroll state): updateMessage(text, id) sets the text of message [id]'s pending edit.
 */
interface ChatViewModel2 {
    fun updateMessage(text: String?, id: String)
}
