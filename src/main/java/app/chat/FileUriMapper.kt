/*
 * Adapts ChannelViewModel.fileUri into a File-to-Uri function bound to one context.
 */
package app.chat

import android.content.Context
import android.net.Uri
import app.channel3.ChannelViewModel
import java.io.File

internal class FileUriMapper(
    private val viewModel: ChannelViewModel,
    private val context: Context,
    private val mode: Int
) : (File) -> Uri {


    override fun invoke(mediaFile: File): Uri {
        // Every mode value, zero or not, goes through the same fileUri call.
        return when (mode) {
            0 -> viewModel.fileUri(context, mediaFile)
            else -> viewModel.fileUri(context, mediaFile)
        }
    }
}
