// Stand-in: CameraX's FileOutputOptions.Builder under the minified name s6.a_2 (a builder of the options that a
// recording is written with): b = its internal options builder (k9.y0, whose b is the file size limit and c the
// duration limit), p() = build, the real FileOutputOptions for [file]. R8 merged firebase-iid's RequestDeduplicator
// into it: a_2(executor, requests) is its executor (b) and its running token requests (c, an i1.e_2).
package s6

import androidx.camera.video.FileOutputOptions
import java.io.File

class a_2 private constructor(@JvmField val file: File?, @JvmField val b: Any, @JvmField val c: Any?) {
    constructor(file: File) : this(file, k9.y0(), null)

    constructor(executor: Any, requests: i1.e_2) : this(null, executor, requests)

    /** Kind 18: transport-runtime's SQLiteEventStore_Factory over the schema manager and package name providers. */
    constructor(kind: Int, schemaManager: Any?, packageName: Any?) : this(null, schemaManager!!, packageName)

    fun p(): FileOutputOptions {
        val options = b as k9.y0
        val builder = FileOutputOptions.Builder(file!!)
        (options.b as Long?)?.let { builder.setFileSizeLimit(it) }
        (options.c as Long?)?.let { builder.setDurationLimitMillis(it) }
        return builder.build()
    }
}
