package storage

import android.webkit.MimeTypeMap

/** The shared media store's file rules that the saved-file actions read. */
object MediaStorageCleanup {
    /** The MIME type of [fileName] from its extension; [fallback] (else a plain byte stream) when none is known. */
    @JvmStatic
    fun mimeTypeOf(fileName: String, fallback: String?): String =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substringAfterLast('.', "").lowercase())
            ?: fallback ?: "application/octet-stream"
}
