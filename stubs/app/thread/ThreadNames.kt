// Stand-in: firebase-common's CustomThreadFactory wrapper (priority and StrictMode policy of the thread that
// DispatchTask kind 10 runs on) and the future that kind 11 completes (androidx.concurrent's ResolvableFuture).
package app.thread

import android.os.StrictMode
import androidx.concurrent.futures.ResolvableFuture
import app.result.ResultCallback

class ThreadPolicyRunnable(@JvmField val priority: Int, @JvmField val policy: StrictMode.ThreadPolicy?)

class ResultFuture : ResultCallback {
    @JvmField val future: ResolvableFuture<Any?> = ResolvableFuture.create()

    override fun setResult(value: Any?) {
        future.set(value)
    }

    override fun setException(error: Exception) {
        future.setException(error)
    }
}
