// Stand-in: the runner whose stream callbacks app.bitset.ChainedBitSet.runIfCurrent guards (Firestore's close-guarded
// runner): a callback runs only while the runner's generation is the one it was made for; enter() checks that the
// caller is on the guard's thread, when one is set.
package streaming

class RunnerGuard {
    @JvmField var thread: Thread? = null
    fun enter() = check(thread.let { it == null || it === Thread.currentThread() }) { "not on the stream's thread" }
}

open class GuardedRunner {
    @JvmField val guard = RunnerGuard()
    @JvmField var generation = 0L
}
