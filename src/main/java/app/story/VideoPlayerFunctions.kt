package app.story

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x2.ComposeBridge

/** Helpers of a story video about to be posted (ContentLambda4 calls them by this holder's name). */
object VideoPlayerFunctions {
    /** The label of the story button of ContentLambda4 kind 1. */
    @JvmField
    val actionButtonContent: f3.s_2 = app.chat.textLabel("Post", 1402355311)

    /**
     * A video about to be posted as a story of [channel] (ContentLambda4 kind 0): the channel's name, the video at
     * [videoUri] played muted (VideoPickerFunctions.videoPreview), and Cancel ([secondaryAction]) and Post
     * ([primaryAction]) buttons.
     */
    @JvmStatic
    fun storyPreview(
        channel: StoryChannel, videoUri: Uri, repository: StoryRepository, primaryAction: () -> Unit,
        secondaryAction: () -> Unit, items: List<*>, composer: Composer, changed: Int,
    ) = ComposeBridge.call(composer, changed) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text(channel.name)
            ComposeBridge.Lowered { c: x2.s_2, _: Int ->
                VideoPickerFunctions.videoPreview(videoUri, true, null, {}, {}, Modifier.fillMaxWidth().aspectRatio(9f / 16f), c, 0)
            }
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = secondaryAction) { Text("Cancel") }
                TextButton(onClick = primaryAction) { Text("Post") }
            }
        }
    }
}
