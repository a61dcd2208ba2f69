// Stand-in: protobuf-lite's ByteString under the minified name com.google.protobuf.l, around the shaded ByteString
// that DataStore serves (its constructor is private, so this holds one): bytes, size, copyFrom, EMPTY.
package com.google.protobuf

import androidx.datastore.preferences.protobuf.ByteString

class l(@JvmField val bytes: ByteString) {
    fun size(): Int = bytes.size()
    fun isEmpty(): Boolean = bytes.isEmpty
    fun toByteArray(): ByteArray = bytes.toByteArray()

    override fun equals(other: Any?): Boolean = other is l && other.bytes == bytes
    override fun hashCode(): Int = bytes.hashCode()

    companion object {
        @JvmField val EMPTY = l(ByteString.EMPTY)
        @JvmStatic fun copyFrom(data: ByteArray): l = l(ByteString.copyFrom(data))
    }
}
