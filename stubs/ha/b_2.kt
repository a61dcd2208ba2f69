// Stand-in: Coil 2's BitmapFactoryDecoder.ExceptionCatchingSource (internal in Coil) under the minified name ha.b_2:
// a forwarding source that records the exception a read throws in b (BitmapFactory swallows it), then rethrows.
package ha

import okio.Buffer
import okio.ForwardingSource
import okio.Source

class b_2(delegate: Source) : ForwardingSource(delegate) {
    @JvmField var b: Exception? = null

    override fun read(sink: Buffer, byteCount: Long): Long {
        try {
            return super.read(sink, byteCount)
        } catch (e: Exception) {
            b = e
            throw e
        }
    }
}
