// Stand-in: the logging outline under the readable name app.logging.Checks: log(priority, message) = Log.println
// with the pool's tag.
package app.logging

import android.util.Log

object Checks {
    @JvmStatic fun log(priority: Int, message: String?) {
        Log.println(priority, "Checks", message ?: "")
    }
}
