// Stand-in: the runtime's MutableVector of bring-into-view requests under the readable name app.queue.RequestQueue.
package app.queue

typealias RequestQueue = androidx.compose.runtime.collection.MutableVector<app.coroutines.PendingRequest>
