// Stand-in: R8's outlined "report an unknown value" step under the readable name app.format.HashUtils: logs
// the prefix and the value as a warning.
package app.format

import android.util.Log

object HashUtils {
    @JvmStatic fun report(value: Int, prefix: String) {
        Log.w("HashUtils", prefix + value)
    }
}
