// Stand-in: okio's top-level helpers (Okio / -SegmentedByteString) under the minified name yh.b_2:
// c(source) = buffer(source), e(size, offset, count) = checkOffsetAndCount.
package yh

import okio.BufferedSource
import okio.Source
import okio.buffer

object b_2 {
    @JvmStatic fun c(source: Source): BufferedSource = source.buffer()

    @JvmStatic fun e(size: Long, offset: Long, byteCount: Long) {
        if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
            throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
        }
    }
}
