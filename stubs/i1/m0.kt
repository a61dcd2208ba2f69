// Stand-in: androidx.collection's MutableObjectList under the minified name i1.m0 (the same type), g = add.
package i1

import androidx.collection.MutableObjectList

typealias m0<E> = MutableObjectList<E>

fun <E> MutableObjectList<E>.g(element: E): Boolean = add(element)
