package app.chat

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer
import app.preview.IndexedCallback
import app.preview.TrimCompletion
import java.io.File

/**
 * VideoTrimAction's Transformer listener: a finished export hands [outputFile] to [onCompleted]; a failed one drops
 * the partial file (as the story trim does) and hands the error to [onFailed].
 */
class TrimListener(
    private val onCompleted: TrimCompletion,
    private val outputFile: File,
    private val onFailed: IndexedCallback,
) : Transformer.Listener {
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        onCompleted.invoke(outputFile)
    }

    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) {
        outputFile.delete()
        onFailed.invoke(exportException)
    }
}
