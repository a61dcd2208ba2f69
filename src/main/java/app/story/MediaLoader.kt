package app.story

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The block that BitmapLoader runs on the IO dispatcher as `MediaLoader(context, uri, null, kind)`:
 * kinds 1 and 7 decode the image at [uri] into a software bitmap (null when it cannot be read),
 * which BitmapLoader stores in its bitmap state.
 */
fun MediaLoader(
    context: Context,
    uri: Uri,
    completion: Continuation<*>?,
    kind: Int,
): suspend CoroutineScope.() -> Bitmap? {
    require(kind == 1 || kind == 7) { "MediaLoader kind $kind" }
    return {
        runCatching {
            ImageDecoder.decodeBitmap(ImageDecoder.createSource(context.contentResolver, uri)) { decoder, _, _ ->
                decoder.allocator = ImageDecoder.ALLOCATOR_SOFTWARE
            }
        }.getOrNull()
    }
}

/** The bytes of the file at [uri] (SaveContactCoroutine's upload of a picked contact photo, run on the IO dispatcher). */
fun MediaLoader(context: Context, uri: Uri): () -> ByteArray = {
    context.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: throw java.io.IOException("Cannot read $uri")
}
