/*
 * On any failure, posts PhotoEditFailureTask (variant 1) with the message and chat id to the given
 * Handler, and does not use the exception.
 */
package app.chat

import android.content.Context
import android.os.Handler
import com.google.android.gms.tasks.OnFailureListener

class SendFailureListener(val handler: Handler, val onFailureAction: () -> List<ChatMessage>, val context: Context, val message: ChatMessage, val chatId: String, val onResult: (List<ChatMessage>) -> Unit) : OnFailureListener {
    override fun onFailure(it: Exception) {
        handler.post(
            PhotoEditFailureTask(
                onFailureAction,
                context,
                message,
                chatId,
                onResult,
                1
            )
        )
    }
}
