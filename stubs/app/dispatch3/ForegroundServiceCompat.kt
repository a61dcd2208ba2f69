// Stand-in: the release of a held handle under the readable holder app.dispatch3.ForegroundServiceCompat
// (app.tasks.ActionRunnable kind 11): a held wake lock is released (GUESS: the only handle kind the name shows).
package app.dispatch3

import android.os.PowerManager

object ForegroundServiceCompat {
    @JvmStatic
    fun release(handle: Any?) {
        val lock = handle as? PowerManager.WakeLock ?: return
        if (lock.isHeld) lock.release()
    }
}
