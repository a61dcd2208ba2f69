package app.media

/**
 * A media download's start, posted to the main looper once its length is known (DispatchingAction
 * kind 2): [onProgress] gets 0 bytes of [total] (downloaded first, then the length, as
 * task.TaskProgress reports each step).
 */
class ProgressStartRunnable(
    private val onProgress: (Any?, Any?) -> Unit,
    private val total: Long,
    private val kind: Int,
) : Runnable {
    override fun run() {
        onProgress(0L, total)
    }
}
