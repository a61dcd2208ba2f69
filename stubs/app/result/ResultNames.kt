// Stand-in: the completers that DispatchTask kinds 11, 23 and 27 and ActionTask set or fail (androidx.concurrent's
// CallbackToFutureAdapter.Completer under readable names).
package app.result

interface ResultCallback {
    fun setResult(value: Any?)
    fun setException(error: Exception)
}

interface ResultSink {
    fun set(value: Any?)
    fun fail(error: Exception)
}
