// Stand-in: CameraX's FileOutputOptions.Builder under the minified name s6.a_2 (a builder of the options that a
// recording is written with): b = its internal options builder (k9.y0, whose b is the file size limit and c the
// duration limit), p() = build, the real FileOutputOptions for [file].
package s6

import androidx.camera.video.FileOutputOptions
import java.io.File

class a_2(@JvmField val file: File) {
    @JvmField val b: k9.y0 = k9.y0()

    fun p(): FileOutputOptions {
        val builder = FileOutputOptions.Builder(file)
        (b.b as Long?)?.let { builder.setFileSizeLimit(it) }
        (b.c as Long?)?.let { builder.setDurationLimitMillis(it) }
        return builder.build()
    }
}
