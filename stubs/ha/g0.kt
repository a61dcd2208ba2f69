// Stand-in: a video-frame decoder factory (coil-video's VideoFrameDecoder.Factory, which is not served here) under
// the minified name ha.g0. Like coil-video's, it takes only a source of a video/ MIME type (null otherwise, so Coil's
// own decoders take images) and decodes its first frame with the platform's MediaMetadataRetriever, scaled to the
// request's size when the size is given in pixels.
package ha

import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import coil.ImageLoader
import coil.decode.DecodeResult
import coil.decode.Decoder
import coil.fetch.SourceResult
import coil.request.Options
import coil.size.Dimension

class g0 : Decoder.Factory {
    override fun create(result: SourceResult, options: Options, imageLoader: ImageLoader): Decoder? =
        if (result.mimeType?.startsWith("video/") != true) null else Decoder {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(result.source.file().toFile().path)
            val width = (options.size.width as? Dimension.Pixels)?.px
            val height = (options.size.height as? Dimension.Pixels)?.px
            val frame = if (width != null && height != null) {
                retriever.getScaledFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC, width, height)
            } else {
                retriever.getFrameAtTime(0L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            } ?: throw IllegalStateException("no frame in video ${result.source.file()}")
            DecodeResult(BitmapDrawable(options.context.resources, frame), width != null)
        } finally {
            retriever.release()
        }
    }

    override fun equals(other: Any?): Boolean = other is g0
    override fun hashCode(): Int = javaClass.hashCode()
}
