// Stand-in: androidx.collection's MutableScatterMap under the minified name i1.r0_2 (the same type), with
// i(key) = findInsertIndex (the slot for key: its index if present, else the complement of a free slot),
// and its arrays b = keys, c = values.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package i1

import androidx.collection.MutableScatterMap
import androidx.collection.ScatterMap

typealias r0_2<K, V> = MutableScatterMap<K, V>

fun <K, V> MutableScatterMap<K, V>.i(key: K): Int = findInsertIndex(key)

val ScatterMap<*, *>.b: Array<Any?> get() = this.keys

val ScatterMap<*, *>.c: Array<Any?> get() = this.values
