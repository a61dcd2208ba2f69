/*
 * Waits delayMs, then calls retryUpload for channelId only if it was not cancelled meanwhile and a
 * post with that id is still in postsState; otherwise it does nothing.
 */
package app.channel3

import android.content.Context
import android.net.Uri
import app.emoji.Post
import kotlinx.coroutines.delay

internal suspend fun delayedChannelSync(
    delayMs: Long,
    context: Context,
    uri: Uri,
    channelId: String,
    name: String,
    formattedContent: Post?,
    viewModel: ChannelViewModel,
    checked: Boolean
) {
    delay(delayMs)
    if (channelId in viewModel.cancelledUploadIds) return
    if (viewModel.postsState.value.any { it.id == channelId }) viewModel.retryUpload(
        channelId,
        uri,
        name,
        context,
        checked,
        formattedContent
    )
}
