package work

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import app.chat.ChatViewModel2
import content.AttachmentInfo
import services.UploadedFile
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Blocks ChatTaskLambda runs on another dispatcher, by kind. The four-value form (kind 20, on IO): the display name
 * of the attachment at [path] (a content uri's DISPLAY_NAME, else the path's last segment), or the name the
 * attachment was sent with. Kind 25 (on Main): the open chat shows the channel's new photo.
 */
class BackgroundTask private constructor(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNUSED_PARAMETER")
    constructor(context: Context, path: String, attachment: AttachmentInfo, completion: Continuation<*>?) :
        this(context, path, attachment, 20)

    @Suppress("UNUSED_PARAMETER")
    constructor(viewModel: ChatViewModel2, upload: UploadedFile, channelId: String, completion: Continuation<*>?, kind: Int) :
        this(viewModel, upload, channelId, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        25 -> {
            (first as ChatViewModel2).openChannelAvatarUrl.value = (second as UploadedFile).url
            Unit
        }
        else -> {
            val context = first as Context
            val path = second as String
            val uri = Uri.parse(path)
            val displayName = if (uri.scheme == "content") {
                runCatching {
                    context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                        if (it.moveToFirst()) it.getString(0) else null
                    }
                }.getOrNull()
            } else {
                uri.lastPathSegment
            }
            displayName?.takeIf { it.isNotBlank() } ?: (third as AttachmentInfo).fileName
        }
    }
}
