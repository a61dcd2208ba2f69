// Stand-in: protobuf-lite's AbstractMessageLite under the minified name com.google.protobuf.a_2. protobuf-lite is
// served here only shaded by DataStore (androidx.datastore.preferences.protobuf); messages write themselves to that
// CodedOutputStream (writeTo); d() = toByteArray.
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
