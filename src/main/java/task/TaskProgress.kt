package task

/**
 * One step of a media download, posted to the main looper (DispatchingAction kind 2, kind 1 here):
 * [onProgress] gets the bytes [done] so far and the length [total].
 */
class TaskProgress(
    private val kind: Int,
    private val done: Long,
    private val total: Long,
    private val onProgress: (Any?, Any?) -> Unit,
) : Runnable {
    override fun run() {
        onProgress(done, total)
    }
}
