// Stand-in: concurrent-futures' CallbackToFutureAdapter.Resolver and Completer under the minified names n5.i_2 and
// n5.h_2: h(completer) = attachCompleter (its answer labels the future).
package n5

import androidx.concurrent.futures.CallbackToFutureAdapter

typealias h_2<T> = CallbackToFutureAdapter.Completer<T>

interface i_2<T> : CallbackToFutureAdapter.Resolver<T> {
    fun h(completer: h_2<T>): Any?

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<T>): Any? = h(completer)
}
