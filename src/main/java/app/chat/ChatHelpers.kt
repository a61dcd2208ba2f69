package app.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.MutableState

/** The chat message menu's small actions, as its Java lambdas call them. */
object ChatHelpers {
    /** Copies the message's text and says so. */
    @JvmStatic
    fun copyMessageToClipboard(context: Context, message: ChatMessage) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        manager.setPrimaryClip(ClipData.newPlainText("Message", message.text))
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
    }

    /** Sets a flag state (the menu's visibility). */
    @JvmStatic
    fun setFlag(state: MutableState<in Boolean>, value: Boolean) = ChatMessageUtils.setFlag(state, value)

    /** The same setter under its second name. */
    @JvmStatic
    fun setFlagValue(state: MutableState<in Boolean>, value: Boolean) = ChatMessageUtils.setFlagValue(state, value)
}
