// Stand-in: okio's Buffer under the minified name yh.i_2, around a real Buffer (okio's is final): a0 = writeUtf8.
package yh

import okio.Buffer

class i_2 {
    @JvmField val buffer = Buffer()

    fun a0(text: String): i_2 { buffer.writeUtf8(text); return this }
}
