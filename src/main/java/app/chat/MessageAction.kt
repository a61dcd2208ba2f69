package app.chat

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import app.download.ChannelFileUtils

/**
 * Action on a saved message: mode 0 copies its text, mode 1 and any other mode
 * hand its file to one of the two [ChannelFileUtils] file actions.
 */
class MessageAction(
    val context: Context,
    val message: SavedMessageRow,
    val mode: Int
) : () -> Unit {

    /**
     * Every mode other than 0 and 1, negative ones included, takes the else branch.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The label only names the clip; message.text is the copied content.
                val clip = ClipData.newPlainText("Saved message", message.text)
                manager.setPrimaryClip(clip)
                // The toast comes after setPrimaryClip, so it shows only once the clip is set.
                Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show()
            }
            1 -> {
                ChannelFileUtils.startDownload(
                    context,
                    message.fileUrl,
                    message.fileName
                )
            }
            else -> {
                ChannelFileUtils.startDownload2(
                    context,
                    message.fileUrl,
                    message.fileName
                )
            }
        }
    }
}
