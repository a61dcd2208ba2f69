// Stand-in: firebase-firestore's AndroidConnectivityMonitor pieces (not served) under the readable package connectivity,
// as app.runtime.MultiTask kind 18 (the monitor) builds them: Reachability (NetworkStatus), ForegroundTracker (its
// activity callbacks: an activity started while in the background raises the foreground notification) and
// MemoryTrimTracker (its component callbacks: TRIM_MEMORY_UI_HIDDEN marks the app as in the background).
package connectivity

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.res.Configuration
import android.os.Bundle
import java.util.concurrent.atomic.AtomicBoolean

enum class Reachability { REACHABLE, UNREACHABLE }

class ForegroundTracker(
    @JvmField val monitor: app.runtime.MultiTask,
    @JvmField val inBackground: AtomicBoolean,
) : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
        if (inBackground.compareAndSet(true, false)) monitor.onEnterForeground()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

class MemoryTrimTracker(@JvmField val inBackground: AtomicBoolean, @JvmField val kind: Int) : ComponentCallbacks2 {
    override fun onTrimMemory(level: Int) {
        if (level == ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) inBackground.set(true)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {}
    @Deprecated("Deprecated in Java")
    override fun onLowMemory() {}
}
