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

    /** The activity started last: only its stop leaves the app (a second one, as a sign-in link opened over the app, starts
     * before the one it covers stops, and back starts that one again before the second stops). */
    private var shown = java.lang.ref.WeakReference<LifecycleOwner>(null)

    /** Whether another of the app's activities than [owner] is shown (a link opened over it, or back from that link). */
    fun isCovered(owner: LifecycleOwner): Boolean = isForeground && shown.get().let { it != null && it !== owner }

    override fun onStart(owner: LifecycleOwner) {
        shown = java.lang.ref.WeakReference(owner)
        isForeground = true
        CallManager.appInForeground = true
    }

    override fun onStop(owner: LifecycleOwner) {
        if (shown.get() !== owner) return
        isForeground = false
        CallManager.appInForeground = false
    }
}
