package androidx.lifecycle

/**
 * The app's posted one-shot callbacks (an R8 pool that landed under this name): [kind] picks the step.
 * Kind 19 (DispatchingAction kind 2) tells a failed media download: its completion gets no Uri.
 * Kind 15 (app.firestore.CallManager3 kind 1) runs a firestore transaction runner's next attempt.
 * The kinds other parts post (DispatchRunnable's 1) come with them.
 */
class k0_2(private val target: Any?, private val kind: Int) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            19 -> (target as (Any?) -> Unit).invoke(null)
            15 -> (target as app.dispatch4.RetryContext).runWithBackoff()
        }
    }
}
