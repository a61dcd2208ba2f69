// Stand-in: navigation-event's NavigationEventCallback and NavigationEvent under the minified names o9.AppState
// and o9.Story (the build's activity 1.10.1 does not bring navigation-event in): a callback with its enabled
// flag, the four hooks (completed, cancelled, started, progressed) and its removal, and the event's touch point,
// progress and swipe edge.
package o9

abstract class AppState(@JvmField val info: Any?, @JvmField var enabled: Boolean) {
    /** The back callback a dispatcher registered for it (app.dispatch3.CipherParamsBuilder), kept so that enabling and removal reach it. */
    internal var registered: androidx.activity.OnBackPressedCallback? = null

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
        registered?.isEnabled = enabled
    }

    /** Takes it off the dispatcher it was added to. */
    fun remove() {
        registered?.remove()
        registered = null
    }
    fun setActive(active: Boolean) = setEnabled(active)
    open fun onCompleted() {}
    open fun onCancelled() {}
    open fun onStarted(story: Story) {}
    open fun onProgressed(navigationEvent: Story) {}
}

class Story(@JvmField val touchX: Float, @JvmField val touchY: Float, @JvmField val progress: Float, @JvmField val swipeEdge: Int)
