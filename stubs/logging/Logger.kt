// Stand-in: logging helpers that R8 merged under the readable name logging.Logger. From CameraX's Logger (whose
// calls the release build reduced to their level checks): isLoggable(level, tag) = whether CameraX logs [tag] at the
// android.util.Log level, logError(tag) = the same at ERROR. From Firestore's Logger: log(level, tag, args, message)
// writes the message formatted with args, level being the unboxed Logger.Level (1 DEBUG, 2 WARN).
package logging

import android.util.Log

object Logger {
    @JvmStatic fun isLoggable(level: Int, tag: String): Boolean = when (level) {
        Log.VERBOSE -> androidx.camera.core.Logger.isVerboseEnabled(tag)
        Log.DEBUG -> androidx.camera.core.Logger.isDebugEnabled(tag)
        Log.INFO -> androidx.camera.core.Logger.isInfoEnabled(tag)
        Log.WARN -> androidx.camera.core.Logger.isWarnEnabled(tag)
        else -> androidx.camera.core.Logger.isErrorEnabled(tag)
    }

    @JvmStatic fun logError(tag: String): Boolean = androidx.camera.core.Logger.isErrorEnabled(tag)

    @JvmStatic fun log(level: Int, tag: String, args: Array<Any?>, message: String) {
        val text = if (args.isEmpty()) message else String.format(message, *args)
        if (level == 2) Log.w(tag, text) else Log.d(tag, text)
    }
}
