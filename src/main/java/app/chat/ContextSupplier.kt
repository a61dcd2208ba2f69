package app.chat

import android.content.Context
import app.channel3.ChannelViewModel
import java.io.File

/**
 * Kind 1 (the media sheet's, LockScreenContent): the file the sheet's camera writes a photo to, in the
 * cache's camera folder as the chat camera names it (ChatActions.capturePhoto); FileUriMapper, built from
 * the same view model and context beside it, turns the file into its content Uri. [viewModel] is held as
 * the call passes it; no step reads it.
 */
class ContextSupplier(
    @Suppress("unused") private val viewModel: ChannelViewModel,
    private val context: Context,
    @Suppress("unused") private val kind: Int,
) : () -> File {
    override fun invoke(): File =
        File(File(context.cacheDir, "camera").apply { mkdirs() }, "camera_photo_${System.currentTimeMillis()}.jpg")
}
