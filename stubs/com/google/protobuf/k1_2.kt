// Stand-in: protobuf-lite's Parser under the minified name com.google.protobuf.k1_2: parses a message of one type
// from a stream (the shaded protobuf's CodedInputStream reads it).
package com.google.protobuf

import java.io.InputStream

fun interface k1_2 {
    fun parseFrom(input: InputStream): e0_2
}
