// Stand-in: firebase-storage's ActivityLifecycleListener under the readable name tracking.LifecycleTracker: remove =
// removeCookie (forgets the activity-scoped registration of a listener; app.dispatch2.DispatchRunnable kind 16).
package tracking

object LifecycleTracker {
    private val cookies = HashMap<Any, Any?>()

    fun remove(cookie: Any) {
        synchronized(cookies) { cookies.remove(cookie) }
    }
}
