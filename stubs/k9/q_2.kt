// Stand-in: Media3 Transformer's EditedMediaItem under the minified name k9.q_2: q_2(mediaItem, effects) builds one
// through the real builder; a = its media item.
package k9

import androidx.media3.common.MediaItem
import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.Effects

typealias q_2 = EditedMediaItem

@Suppress("FunctionName")
fun q_2(mediaItem: MediaItem, effects: Effects): EditedMediaItem =
    EditedMediaItem.Builder(mediaItem).setEffects(effects).build()

val EditedMediaItem.a: MediaItem get() = mediaItem
