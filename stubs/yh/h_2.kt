// Stand-in: okio's RealBufferedSource.inputStream() stream under the minified name yh.h_2: an InputStream reading
// the given BufferedSource (the int is the minified class's case id).
package yh

import java.io.InputStream
import okio.BufferedSource

class h_2(private val source: BufferedSource, kind: Int) : InputStream() {
    private val stream = source.inputStream()

    override fun read(): Int = stream.read()
    override fun read(b: ByteArray, off: Int, len: Int): Int = stream.read(b, off, len)
    override fun available(): Int = stream.available()
    override fun close() = stream.close()
}
