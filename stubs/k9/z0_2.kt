// Stand-in: Media3's Transformer.Listener under the minified name k9.z0_2: minified implementations override
// a = onCompleted and b = onError, and the real callbacks hand on to them.
package k9

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer

interface z0_2 : Transformer.Listener {
    fun a(composition: Composition, exportResult: ExportResult) {}
    fun b(composition: Composition, exportResult: ExportResult, exportException: ExportException) {}

    override fun onCompleted(composition: Composition, exportResult: ExportResult) = a(composition, exportResult)
    override fun onError(composition: Composition, exportResult: ExportResult, exportException: ExportException) =
        b(composition, exportResult, exportException)
}
