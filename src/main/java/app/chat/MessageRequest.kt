/*
 * Bundles a context, a thread key and two nullable message lists, and prints itself under the
 * label Request instead of the class name.
 */
package app.chat

import android.content.Context

data class MessageRequest(
    val context: Context,
    val threadKey: String,
    val messages: List<ChatMessage>?,
    val latestWindow: List<ChatMessage>?
) {
    override fun toString(): String = "Request(context=$context, threadKey=$threadKey, messages=$messages, latestWindow=$latestWindow)"

}
