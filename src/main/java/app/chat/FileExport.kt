/*
 * Publishes an app-private file to public shared storage. The MIME type, found from the file name,
 * picks both the public folder and the MediaStore collection. On Android 10 and later the copy
 * goes through the ContentResolver; older versions copy the file straight into the public
 * directory. Both paths return the same folder-relative location string.
 */
package app.chat

import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.IOException
import storage.MediaStorageCleanup

/**
 * Copies the saved file at [path] into the shared folder for its type (Pictures, Movies or Download, each
 * under Fernwick: the folders DownloadFolderOpener opens) and returns where it now stands.
 */
internal fun exportFile(context: Context, path: String): String {
    val file = File(path)
    val mimeType = MediaStorageCleanup.mimeTypeOf(file.name, null)
    // For example, "image/png" goes to Pictures with the Images collection. "video/mp4" goes to
    // Movies with the Video collection. Anything else, such as a PDF, goes to Download with the
    // generic Files collection.
    val (directory, collection) = when {
        mimeType.startsWith("image/") -> Environment.DIRECTORY_PICTURES to MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        mimeType.startsWith("video/") -> Environment.DIRECTORY_MOVIES to MediaStore.Video.Media.EXTERNAL_CONTENT_URI
        else -> Environment.DIRECTORY_DOWNLOADS to MediaStore.Files.getContentUri("external")
    }
    val folder = "$directory/Fernwick"
    // From API 29 RELATIVE_PATH places the new row in the subfolder, and the bytes are streamed in
    // afterwards.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
            put(MediaStore.MediaColumns.RELATIVE_PATH, folder)
        }
        val resolver = context.contentResolver
        // Either a failed insert or a null output stream ends the export with an IOException
        // naming the file.
        val uri = resolver.insert(collection, values) ?: throw IOException("Could not save ${file.name}.")
        (resolver.openOutputStream(uri) ?: throw IOException("Could not save ${file.name}."))
            .use { out -> file.inputStream().use { it.copyTo(out) } }
    } else {
        // Before API 29 the public directory is written directly. If mkdirs fails, the copy below
        // throws instead.
        @Suppress("DEPRECATION")
        val dir = File(Environment.getExternalStoragePublicDirectory(directory), "Fernwick").apply { mkdirs() }
        // An existing file of the same name is replaced.
        file.copyTo(File(dir, file.name), overwrite = true)
    }
    // The result is relative, e.g. "Pictures/Fernwick/photo.jpg", not an absolute path or a
    // content URI.
    return "$folder/${file.name}"
}
