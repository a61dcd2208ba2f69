package app.cache

/**
 * A slot that holds a resource while an effect uses it; DisposeAction2 kind 0 releases what it
 * holds when the effect leaves. Nothing in the build makes one yet, so it has only the members
 * that case calls.
 */
interface CacheEntry {
    fun current(): Resource?

    fun interface Resource {
        fun release()
    }
}
