package story

import android.content.Context
import android.net.Uri
import android.widget.Toast
import app.download.ChannelDownloads
import app.download.ChannelFileUtils
import java.io.File

/**
 * A tap on a file card's icon (FeedItemCard): the copy of [fileName] that [fileState] holds on this device (a
 * downloaded File, or the picked file's Uri) opens in another app as [mimeType]; without one it is told.
 */
class FileClickAction(
    private val context: Context,
    private val fileName: String,
    private val mimeType: String,
    private val fileState: x2.c1_2<*>,
) : () -> Unit {
    override fun invoke() {
        when (val local = fileState.value) {
            is File -> ChannelFileUtils.openFile(context, local, "", fileName)
            is Uri -> ChannelDownloads.openUri(context, local, mimeType.ifBlank { "*/*" })
            else -> Toast.makeText(context, "File is not available.", Toast.LENGTH_SHORT).show()
        }
    }
}
