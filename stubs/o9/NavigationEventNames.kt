// Stand-in: navigation-event's NavigationEventCallback and NavigationEvent under the minified names o9.AppState
// and o9.Story (the build's activity 1.10.1 does not bring navigation-event in): a callback with its enabled
// flag and the four hooks (completed, cancelled, started, progressed), and the event's touch point, progress
// and swipe edge.
package o9

abstract class AppState(@JvmField val info: Any?, @JvmField var enabled: Boolean) {
    fun setEnabled(enabled: Boolean) { this.enabled = enabled }
    fun setActive(active: Boolean) = setEnabled(active)
    open fun onCompleted() {}
    open fun onCancelled() {}
    open fun onStarted(story: Story) {}
    open fun onProgressed(navigationEvent: Story) {}
}

class Story(@JvmField val touchX: Float, @JvmField val touchY: Float, @JvmField val progress: Float, @JvmField val swipeEdge: Int)
