package app.chat

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import x2.ComposeBridge

/**
 * The item content of the attachment picker's recent-media list (story/SwitchLambda kind 18): the tile of the
 * media item at the index, a square thumbnail; a tap picks that item ([onPickMedia] with its uri). [onCapture]
 * and [onPickFiles] are the list's other entries' actions, which these tiles hand on unused.
 */
class ChatBanner(
    private val items: List<AttachmentMediaItem>,
    private val onPickMedia: Function1<List<Uri>, Unit>,
    private val onCapture: Function1<Any?, Unit>,
    private val onPickFiles: Function1<String, Unit>,
    private val kind: Int,
) : Function4<Any?, Int, x2.s_2, Int, Unit> {
    override fun invoke(scope: Any?, index: Int, composer: x2.s_2, changed: Int) =
        ComposeBridge.call(composer, changed) { Tile(items[index]) }

    @Composable
    private fun Tile(item: AttachmentMediaItem) {
        AsyncImage(
            model = item.uri,
            contentDescription = null,
            contentScale = ContentScale.Crop,
            modifier = Modifier.fillMaxWidth().aspectRatio(1f).clickable { onPickMedia(listOf(item.uri)) },
        )
    }
}
