// Stand-in: okio's ForwardingSource under the readable name app.io.DelegatingSource: an app.io.DataSource that hands
// reads, its timeout and close on to [delegate].
package app.io

import okio.Buffer
import okio.Timeout

open class DelegatingSource(@JvmField val delegate: DataSource) : DataSource {
    override fun read(byteCount: Long, sink: Buffer): Long = delegate.read(byteCount, sink)

    override fun timeout(): Timeout = delegate.timeout()

    override fun close() = delegate.close()

    override fun toString(): String = "${javaClass.simpleName}($delegate)"
}
