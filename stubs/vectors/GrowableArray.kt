// Stand-in: the Compose runtime's MutableVector under the readable name vectors.GrowableArray (app.state.ActionDispatcher
// kind 8 adds a node handle to one).
package vectors

typealias GrowableArray<T> = androidx.compose.runtime.collection.MutableVector<T>
