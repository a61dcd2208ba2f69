// Stand-in: CameraX's Logger.e outline under the readable name app.log.Checks: report(tag) logs an error line
// under the caller's tag (the encoder's failed start, a rejected surface delivery).
package app.log

import android.util.Log

object Checks {
    @JvmStatic fun report(tag: String) {
        Log.e(tag, "error")
    }
}
