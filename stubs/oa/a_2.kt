// Stand-in: Coil 2's MemoryCache.Key under the minified name oa.a_2, around the real key: a = key, b = extras.
// The two-argument form takes (extras, key), the order the minified code passes them.
package oa

import coil.memory.MemoryCache

class a_2(@JvmField val real: MemoryCache.Key) {
    constructor(key: String) : this(MemoryCache.Key(key))
    constructor(extras: Map<String, String>, key: String) : this(MemoryCache.Key(key, extras))

    val a: String get() = real.key
    val b: Map<String, String> get() = real.extras

    override fun equals(other: Any?): Boolean = other is a_2 && other.real == real
    override fun hashCode(): Int = real.hashCode()
    override fun toString(): String = real.toString()
}
