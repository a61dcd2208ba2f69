// Stand-in: Coil 2's ExifInterfaceInputStream (internal in Coil) under the minified name ha.l: an InputStream that
// reports a large availability, so ExifInterface reads the whole header from a non-seekable stream.
package ha

import java.io.InputStream

class l(private val delegate: InputStream) : InputStream() {
    private var remaining = 1_073_741_824

    override fun read(): Int {
        val value = delegate.read()
        remaining = if (value == -1) 0 else remaining - 1
        return value
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int {
        val count = delegate.read(b, off, len)
        remaining = if (count == -1) 0 else remaining - count
        return count
    }

    override fun available(): Int = remaining
    override fun skip(n: Long): Long = delegate.skip(n)
    override fun close() = delegate.close()
}
