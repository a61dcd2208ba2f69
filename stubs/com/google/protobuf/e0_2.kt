// Stand-in: protobuf-lite's GeneratedMessageLite under the minified name com.google.protobuf.e0_2, a
// com.google.protobuf.a_2: c(schema) = getSerializedSize, e(output) = writeTo(output), h(method) = dynamicMethod
// (7 = GET_PARSER answers parser()).
package com.google.protobuf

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
