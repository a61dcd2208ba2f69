// Stand-in: protobuf-lite's array-backed CodedOutputStream (ArrayEncoder) under the minified name
// com.google.protobuf.p_2, a com.google.protobuf.r_2 writing into [buffer]; Y() = spaceLeft.
package com.google.protobuf

import androidx.datastore.preferences.protobuf.CodedOutputStream

class p_2(buffer: ByteArray, offset: Int, length: Int) : r_2(CodedOutputStream.newInstance(buffer, offset, length)) {
    fun Y(): Int = stream.spaceLeft()
}
