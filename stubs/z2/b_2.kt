// Stand-in: Compose runtime's MutableVector under the minified name z2.b_2 (fields a = content, c = size;
// a(index, element) and b = add, k = remove, l = removeAt); hands on to the real androidx.compose.runtime.collection.MutableVector it holds.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package z2

import androidx.compose.runtime.collection.MutableVector

class b_2<T>(content: Array<T?>) {
    @JvmField val real: MutableVector<T> = MutableVector(content, 0)

    /** The backing array; slots from [c] on are empty. */
    val a: Array<T?> get() = real.content

    /** The backing array under the name z2.NodeList's readers use. */
    val items: Array<T?> get() = real.content

    /** size. */
    val c: Int get() = real.size

    /** add(index, element). */
    fun a(index: Int, element: T) = real.add(index, element)

    /** add(element). */
    fun b(element: T): Boolean = real.add(element)

    /** remove(element). */
    fun k(element: T): Boolean = real.remove(element)

    /** clear(). */
    fun h() = real.clear()

    /** removeAt(index). */
    fun l(index: Int): T = real.removeAt(index)
}
