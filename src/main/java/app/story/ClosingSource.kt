/*
 * Closes the wrapped source when it first reports end of stream; later reads return -1 without
 * calling it.
 */
package app.story

import app.io.DataBuffer
import app.io.DataSource
import app.io.DelegatingSource

class ClosingSource(delegate: DataSource) : DelegatingSource(delegate) {
    var exhausted = false

    override fun read(byteCount: Long, sink: DataBuffer): Long {
        // Checked first, so a zero-byte read returns 0 even after closing.
        if (byteCount == 0L) {
            return 0L
        }
        if (exhausted) {
            return -1L
        }
        val read = super.read(byteCount, sink)
        if (read == -1L) {
            exhausted = true
            close()
        }
        return read
    }
}
