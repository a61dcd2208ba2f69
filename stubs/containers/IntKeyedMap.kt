// Stand-in: androidx.collection's IntObjectMap under the readable name containers.IntKeyedMap
// (app.state.ActionDispatcher kind 14 reads a semantics node's entry by its id).
package containers

typealias IntKeyedMap<V> = androidx.collection.IntObjectMap<V>
