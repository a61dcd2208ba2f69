// Stand-in: library log and check helpers that R8 merged under the readable name logging.Diagnostics, as
// app.runtime.MultiTask calls them: checkNotNull(value, name) = Guava's Preconditions.checkNotNull; log(priority, tag)
// = CameraX's Logger at that priority (app.diagnostics.Checks.log: its message is not in the file); logFormatted(level, tag, args, format) =
// firestore's Logger (level 1 = debug).
package logging

import android.util.Log

object Diagnostics {
    @JvmStatic
    fun <T> checkNotNull(value: T?, name: Any?): T = com.google.common.base.Preconditions.checkNotNull(value, name)

    @JvmStatic
    fun log(priority: Int, tag: String) = app.diagnostics.Checks.log(priority, tag)

    @JvmStatic
    fun logFormatted(level: Int, tag: String, args: Array<Any>, format: String) {
        if (level <= 1 && Log.isLoggable(tag, Log.DEBUG)) Log.d(tag, String.format(format, *args))
    }
}
