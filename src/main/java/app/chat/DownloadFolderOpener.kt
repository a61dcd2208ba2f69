/*
 * Runs one action on a saved file as a suspending function value, so a caller can launch it inside
 * a coroutine. The mode value picks the branch. The folder branch maps the file's MIME type to an
 * app subfolder under Pictures, Movies or Downloads. It builds an external-storage document URI
 * for that folder and tries a folder viewer, then the document-tree picker, then a toast.
 */
package app.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import app.media.VideoCache
import java.io.File
import storage.MediaStorageCleanup

/*
 * Background work on a saved file, chosen by [mode]:
 * 0 exports it, 1 reports where it was saved, 2 opens the folder it was saved to,
 * anything else loads it through the cache.
 */
class DownloadFolderOpener(
    private val context: Context,
    private val fileName: String,
    private val mode: Int,
) : suspend (CoroutineScope) -> Any? {
    /**
     * The scope parameter is never read, and every branch runs directly in the caller's coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = when (mode) {
        0 -> exportFile(context.applicationContext, fileName)
        1 -> {
            Toast.makeText(context, "Saved to $fileName.", Toast.LENGTH_SHORT).show()
            Unit
        }
        2 -> {
            // A type starting with video/, such as video/mp4, picks Movies plus the subfolder; any
            // type that is neither image nor video falls back to Downloads.
            val mimeType = MediaStorageCleanup.mimeTypeOf(fileName, null)
            val folder = when {
                mimeType.startsWith("image/") ->
                    Environment.DIRECTORY_PICTURES + "/Fernwick"
                mimeType.startsWith("video/") ->
                    Environment.DIRECTORY_MOVIES + "/Fernwick"
                else -> Environment.DIRECTORY_DOWNLOADS + "/Fernwick"
            }
            // The document id primary:<relative folder> addresses that folder on the primary
            // shared volume of the external storage documents provider.
            val treeUri: Uri = DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents",
                "primary:$folder",
            )
            val viewIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(treeUri, DocumentsContract.Document.MIME_TYPE_DIR)
                // NEW_TASK lets startActivity succeed when the context is not an activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // runCatching turns a missing handler or any other start failure into false instead of
            // crashing.
            val opened = runCatching { context.startActivity(viewIntent) }.isSuccess
            if (!opened) {
                // Fall back to the folder picker, then to a hint
                val pickerIntent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                    // EXTRA_INITIAL_URI asks the picker to start in the same folder the viewer
                    // would have opened.
                    putExtra(DocumentsContract.EXTRA_INITIAL_URI, treeUri)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                val pickerOpened = runCatching { context.startActivity(pickerIntent) }.isSuccess
                if (!pickerOpened) {
                    // The long toast shows the relative path, for example Downloads plus the
                    // subfolder, so the user can navigate there by hand.
                    Toast.makeText(context, "Open $folder in Files.", Toast.LENGTH_LONG).show()
                }
            }
            // Unit keeps this branch producing a value, so the when expression still yields Any?.
            Unit
        }
        else -> VideoCache.findCachedPath(context, fileName)?.let(::File)
    }
}
