// Stand-in: androidx.collection's ScatterSet under the minified name i1.s0_2 (the same type), with its two
// fields under their minified names: a = metadata (one Long per group of eight slot markers), b = elements.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package i1

import androidx.collection.ScatterSet

typealias s0_2 = ScatterSet<*>

val ScatterSet<*>.a: LongArray get() = this.metadata

val ScatterSet<*>.b: Array<Any?> get() = this.elements

/** add(element) of MutableScatterSet, which R8 merged into ScatterSet (its only subclass). */
fun <E> androidx.collection.MutableScatterSet<E>.k(element: E): Boolean = add(element)

/** clear() of MutableScatterSet. */
fun androidx.collection.MutableScatterSet<*>.e() = clear()
