package app.media

/**
 * The small page cache of UrlUtils: an access-ordered map that drops its least recently used entry
 * once it holds more than [capacity] entries. UrlUtils builds it as (32, 0.75f, true, 0): the first
 * three are LinkedHashMap's (initial capacity, load factor, access order) and the fourth is the kind
 * number R8 gives merged map subclasses. Only kind 0 is built; the bound is the initial capacity
 * (a judgement: the callers show no other size).
 */
class LruCache<K, V>(
    private val capacity: Int,
    loadFactor: Float,
    accessOrder: Boolean,
    @Suppress("unused") private val kind: Int,
) : LinkedHashMap<K, V>(capacity, loadFactor, accessOrder) {

    override fun removeEldestEntry(eldest: MutableMap.MutableEntry<K, V>?): Boolean = size > capacity
}
