// Stand-in: protobuf's well-known Timestamp message under the minified name com.google.protobuf.z1_2: seconds and
// nanos, written as fields 1 (int64) and 2 (int32) like the real message.
package com.google.protobuf

import androidx.datastore.preferences.protobuf.CodedInputStream
import androidx.datastore.preferences.protobuf.CodedOutputStream

/**
 * Matches Timestamp's encoding of seconds and nanos, but skips and drops other fields, where
 * generated lite messages keep them as unknown fields.
 */
class z1_2(@JvmField val seconds: Long, @JvmField val nanos: Int) : e0_2() {
    override fun writeTo(output: CodedOutputStream) {
        if (seconds != 0L) output.writeInt64(1, seconds)
        if (nanos != 0) output.writeInt32(2, nanos)
    }

    override fun parser(): k1_2 = PARSER

    override fun equals(other: Any?): Boolean = other is z1_2 && other.seconds == seconds && other.nanos == nanos
    override fun hashCode(): Int = 31 * seconds.hashCode() + nanos

    companion object {
        @JvmField val PARSER = k1_2 { stream ->
            val input = CodedInputStream.newInstance(stream)
            var seconds = 0L
            var nanos = 0
            while (true) {
                val tag = input.readTag()
                when (tag ushr 3) {
                    0 -> break
                    1 -> seconds = input.readInt64()
                    2 -> nanos = input.readInt32()
                    else -> if (!input.skipField(tag)) break
                }
            }
            z1_2(seconds, nanos)
        }
    }
}
