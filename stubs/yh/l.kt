// Stand-in: okio's ByteString under the minified name yh.l, around a real ByteString ([bytes]; okio's constructor
// is internal to Kotlin): d() = size, t() = utf8, and the statics the minified code inlines: d = EMPTY,
// k = lastIndexOf, q = substring with defaults (bit 1 of the mask: end index left at the size).
package yh

import okio.ByteString
import okio.ByteString.Companion.toByteString

class l(@JvmField val bytes: ByteString) {
    constructor(data: ByteArray) : this(data.toByteString())

    /** The utf8 text kept beside the bytes (okio's cached utf8, as encodeUtf8 sets it). */
    @JvmField var c: String? = null

    fun d(): Int = bytes.size
    fun t(): String = bytes.utf8()

    override fun equals(other: Any?): Boolean = other is l && other.bytes == bytes
    override fun hashCode(): Int = bytes.hashCode()
    override fun toString(): String = bytes.toString()

    companion object {
        @JvmField val d = l(ByteString.EMPTY)

        /** lastIndexOf(other) over the whole string; -1 when absent. */
        @JvmStatic fun k(bytes: l, other: l): Int = bytes.bytes.lastIndexOf(other.bytes)

        /** substring(begin, end), end defaulting to the size when bit 1 of [mask] is set. */
        @JvmStatic fun q(bytes: l, begin: Int, end: Int, mask: Int): l =
            l(bytes.bytes.substring(begin, if (mask and 2 != 0) bytes.bytes.size else end))
    }
}
