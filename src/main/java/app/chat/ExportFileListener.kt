/*
 * Reports an export's outcome through two callbacks. a passes the file's Uri to onSuccess. b
 * deletes the file first, then passes the exception to onError.
 */
package app.chat

import android.net.Uri
import java.io.File

class ExportFileListener(
    val onSuccess: app.story.StateActionHandler,
    val file: File,
    val onError: app.story.ContinuationLambda
) : k9.z0_2 {
    override fun a(composition: af.i_2, exportResult: k9.e0_2) {
        onSuccess.invoke(Uri.fromFile(file))
    }

    override fun b(
        composition: af.i_2,
        exportResult: k9.e0_2,
        exportException: k9.c0_2
    ) {
        // Deleting before onError means the error callback never sees a partial file at that path.
        file.delete()
        onError.invoke(exportException)
    }
}
