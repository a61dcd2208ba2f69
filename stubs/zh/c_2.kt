// Stand-in: okio's internal Path helpers (-Path.kt) under the minified name zh.c_2: a = SLASH and b = BACKSLASH (as
// yh.l), d(buffer, normalize) = the path the buffer's text names (okio's Buffer.toPath).
package zh

import okio.ByteString.Companion.encodeUtf8
import okio.Path.Companion.toPath

object c_2 {
    @JvmField val a: yh.l = yh.l("/".encodeUtf8())
    @JvmField val b: yh.l = yh.l("\\".encodeUtf8())

    @JvmStatic fun d(buffer: yh.i_2, normalize: Boolean): yh.b0 = yh.b0(buffer.buffer.readUtf8().toPath(normalize))
}
