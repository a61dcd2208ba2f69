package app.media

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.call.CallManager

/**
 * Whether the app is on screen. MainActivity registers it on its lifecycle: started means in the
 * foreground (ringtones play in-app only then; claims and calls need it: CallManager's own flag follows it).
 */
object ForegroundObserver : DefaultLifecycleObserver {
    @Volatile
    var isForeground: Boolean = false
        private set

    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
        CallManager.appInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
        CallManager.appInForeground = false
    }
}
