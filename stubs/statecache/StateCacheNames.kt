// Stand-in: the state cache app.state.ActionDispatcher's kinds 0 and 6 work on, under readable names no library
// serves: ForkedCollection is the confined-view base androidx.lifecycle.q_22 (what kind 0 forks a StateIterator
// from); StateCache (store.map, the optional forked entries, the entries) and CacheEntry (key) are declared with
// only the members kind 6 uses. Nothing in the build makes one.
package statecache

typealias ForkedCollection = androidx.lifecycle.q_22

abstract class CacheEntry {
    abstract val key: Any?
}

abstract class StateCache {
    abstract val store: Store
    abstract val forkedEntries: MutableCollection<CacheEntry>?
    abstract val entries: MutableCollection<CacheEntry>

    abstract class Store {
        abstract val map: Any
    }
}
