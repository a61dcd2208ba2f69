package app.chat

/**
 * The picked media row that ActionLambda7 kind 14 resolves (the first commit names it SavedMessageRow too, but reads
 * fields the saved-messages row lacks): its [id], file [path], [mimeType], [width] in pixels and [duration] in ms.
 */
data class SavedMessageRow2(val id: String, val path: String, val mimeType: String, val width: Int, val duration: Long)
