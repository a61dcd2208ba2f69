// Stand-in: a listener entry of task.DispatchTask kind 6 (an open listener with its callbacks, dispatched under
// its lock); beginDispatch marks the start of one dispatch.
package app.video

class ListenerEntry {
    @JvmField val lock = Any()
    @JvmField var open = true
    @JvmField var callbacks: Any? = ArrayList<app.collections.DeadKeyState>()

    fun isOpen(): Boolean = open

    companion object {
        @JvmField var dispatches = 0

        @JvmStatic fun beginDispatch() {
            dispatches++
        }
    }
}
