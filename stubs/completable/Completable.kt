// Stand-in: a Completable source and its observer (RxJava's shape; not served) under the readable package
// completable: a source subscribes an observer (app.dispatch3.TaskDispatcher subscribes one observer to two sources).
package completable

interface CompletableObserver

interface CompletableSource {
    fun subscribe(observer: CompletableObserver)
}
