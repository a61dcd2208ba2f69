// Stand-in: a Play-services client's result callback under the readable name callback.ResultCallback: it carries the
// request's tag and completes the call's TaskCompletionSource (deliver = setResult, fail = setException).
package callback

import com.google.android.gms.tasks.TaskCompletionSource

class ResultCallback(@JvmField val source: TaskCompletionSource<Any?>, @JvmField val tag: Any?) {
    fun deliver(result: Any?) = source.setResult(result)
    fun fail(e: Exception) = source.setException(e)
}
