/*
 * Holds the URI, MIME type, encoder callback and decoder directory of one media source.
 */
package app.story

import android.net.Uri
import app.dispatch3.EncoderCallback
import java.io.File

class MediaSourceSpec(
    val uri: Uri,
    val mimeType: String,
    val factory: EncoderCallback,
    val decoderDirectory: File,
)
