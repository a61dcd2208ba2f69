// Stand-in: the R8 pool runnables.ViewRunnable that app.dispatch3.StreamingStateListener posts once the preview
// streams (kind 21, with the view and the indicator); no file shows its kinds: running one throws.
package runnables

class ViewRunnable(@JvmField val kind: Int, @JvmField val view: Any?, @JvmField val target: Any?) : Runnable {
    override fun run() {
        throw UnsupportedOperationException("ViewRunnable($kind) is not joined")
    }
}
