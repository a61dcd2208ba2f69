// Stand-in: protobuf-lite's AbstractMessageLite and GeneratedMessageLite under the minified names
// com.google.protobuf.a_2 and e0_2. protobuf-lite is served here only shaded by DataStore
// (androidx.datastore.preferences.protobuf); messages write themselves to that CodedOutputStream (writeTo), and the
// minified members are built on it: d() = toByteArray, c(schema) = getSerializedSize, e(output) = writeTo(output),
// h(method) = dynamicMethod (7 = GET_PARSER answers parser()).
package com.google.protobuf

import androidx.datastore.preferences.protobuf.CodedOutputStream
import java.io.ByteArrayOutputStream

abstract class a_2 {
    abstract fun writeTo(output: CodedOutputStream)

    fun d(): ByteArray {
        val bytes = ByteArrayOutputStream()
        val output = CodedOutputStream.newInstance(bytes)
        writeTo(output)
        output.flush()
        return bytes.toByteArray()
    }
}

abstract class e0_2 : a_2() {
    /** The parser of this message type. */
    abstract fun parser(): k1_2

    fun c(schema: Any?): Int = d().size

    fun e(output: r_2) {
        writeTo(output.stream)
        output.stream.flush()
    }

    fun h(method: Int): Any? = when (method) {
        7 -> parser()
        else -> throw UnsupportedOperationException("dynamicMethod $method")
    }
}
