// Stand-in: androidx.collection's ArrayMap under the readable name keyed.KeyedMap (firebase-messaging's
// RequestDeduplicator keeps its pending token requests in one).
package keyed

typealias KeyedMap<K, V> = androidx.collection.ArrayMap<K, V>
