// Stand-in: protobuf-lite's CodedOutputStream under the minified name com.google.protobuf.r_2, around the shaded
// CodedOutputStream that DataStore serves; d = its logger.
package com.google.protobuf

import androidx.datastore.preferences.protobuf.CodedOutputStream
import java.util.logging.Logger

open class r_2(@JvmField val stream: CodedOutputStream) {
    companion object {
        @JvmField val d: Logger = Logger.getLogger(CodedOutputStream::class.java.name)
    }
}
