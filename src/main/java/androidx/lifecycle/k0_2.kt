package androidx.lifecycle

/**
 * The app's posted one-shot callbacks (an R8 pool that landed under this name): [kind] picks the step.
 * Kind 19 (DispatchingAction kind 2) tells a failed media download: its completion gets no Uri.
 * The kinds other parts post (CallManager3's 15, DispatchRunnable's 1) come with them.
 */
class k0_2(private val target: Any?, private val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            19 -> (target as (Any?) -> Unit).invoke(null)
        }
    }
}
