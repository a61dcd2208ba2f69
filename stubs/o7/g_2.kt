// Stand-in: Media3's androidx.media3.decoder.DecoderInputBuffer under the minified name o7.g_2 (Kotlin callers only).
// b = the buffer's flags (an extension: callers import o7.b): set = Buffer.setFlags; read = the flags its public
// predicates report (Buffer keeps the field itself private).
package o7

import androidx.media3.common.C
import androidx.media3.decoder.DecoderInputBuffer

typealias g_2 = DecoderInputBuffer

var DecoderInputBuffer.b: Int
    get() {
        var flags = 0
        if (isKeyFrame) flags = flags or C.BUFFER_FLAG_KEY_FRAME
        if (isEndOfStream) flags = flags or C.BUFFER_FLAG_END_OF_STREAM
        if (isFirstSample) flags = flags or C.BUFFER_FLAG_FIRST_SAMPLE
        if (isLastSample) flags = flags or C.BUFFER_FLAG_LAST_SAMPLE
        if (hasSupplementalData()) flags = flags or C.BUFFER_FLAG_HAS_SUPPLEMENTAL_DATA
        if (notDependedOn()) flags = flags or C.BUFFER_FLAG_NOT_DEPENDED_ON
        return flags
    }
    set(value) = setFlags(value)
