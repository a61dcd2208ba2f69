// Stand-in: okio's Source under the readable name app.io.DataSource: a real okio Source whose read is written as
// read(byteCount, sink), the order its callers use; okio's read(sink, byteCount) hands on to it.
package app.io

import okio.Buffer
import okio.Source

interface DataSource : Source {
    fun read(byteCount: Long, sink: Buffer): Long

    override fun read(sink: Buffer, byteCount: Long): Long = read(byteCount, sink)
}
