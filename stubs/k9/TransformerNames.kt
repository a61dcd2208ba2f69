// Stand-in: Media3 transformer names under the minified package k9: r_2 EditedMediaItemSequence (a its items),
// d0_2 ExportResult.Builder (a() = build), d1_2 an ExportException consumer (f), w0_2 the export holder's extra
// value (not read).
package k9

import androidx.media3.transformer.EditedMediaItem
import androidx.media3.transformer.EditedMediaItemSequence
import androidx.media3.transformer.ExportResult

typealias r_2 = EditedMediaItemSequence

val EditedMediaItemSequence.a: List<EditedMediaItem> get() = editedMediaItems

typealias d0_2 = ExportResult.Builder

fun ExportResult.Builder.a(): ExportResult = build()

abstract class d1_2 {
    abstract fun f(exception: androidx.media3.transformer.ExportException)
}

interface w0_2
