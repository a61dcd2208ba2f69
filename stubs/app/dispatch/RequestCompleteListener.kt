// Stand-in: camera2's RequestCompleteListener under the minified name app.dispatch.j_2: c the completer its
// resolver hands it.
package app.dispatch

abstract class j_2 {
    @JvmField var c: androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>? = null
}
