// Stand-in: okio's Buffer under the readable name app.io.DebugFlags (Java callers hold it as a type and cast a
// Closeable to it; okio's Buffer is final, so this is a class around a real buffer): skip and close hand on to it.
package app.io

import java.io.Closeable
import okio.Buffer

open class DebugFlags(@JvmField val buffer: Buffer) : Closeable {
    constructor() : this(Buffer())

    fun skip(byteCount: Long) = buffer.skip(byteCount)

    override fun close() = buffer.close()
}
