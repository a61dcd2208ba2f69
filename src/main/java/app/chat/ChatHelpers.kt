package app.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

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

    /**
     * A dialog telling [message] with the caller's [content] under it (its buttons); back or a tap outside runs
     * [onDismiss]. ErrorDialogLambda restarts it with the same arguments.
     */
    @JvmStatic
    fun showPreparationProgress(changed: Int, content: f3.s_2, message: String, onDismiss: Function0<Unit>, composer: Composer) {
        ComposeBridge.call(composer, changed) {
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {},
                text = {
                    Column {
                        Text(message)
                        Spacer(Modifier.height(12.dp))
                        @Suppress("UNCHECKED_CAST")
                        ComposeBridge.Lowered(content as Function2<x2.s_2, Int, Unit>)
                    }
                },
            )
        }
    }
}
