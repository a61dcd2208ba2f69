// Stand-in: java.util.function's Consumer and Supplier (of Any?) under the readable package callbacks, and firebase-auth's
// task queue (TaskQueue: a result handed on after the first user task is fulfilled, as app.story.DispatchingCallback's
// sign-in consumer enqueues it).
package callbacks

typealias Consumer = java.util.function.Consumer<Any?>

typealias Supplier = java.util.function.Supplier<Any?>

interface TaskQueue {
    fun enqueue(call: Any?)
}
