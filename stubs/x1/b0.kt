// Stand-in: foundation's LazyLayoutItemProvider in its lowered form under the minified name x1.b0, as the
// item providers (w1.h_2, y1.e_2) implement it: e(index, key, composer, changed) = Item, a() = itemCount,
// d(key) = getIndex, b(index) = getKey, c(index) = getContentType.
package x1

interface b0 {
    fun e(index: Int, key: Any?, composer: x2.s_2, changed: Int)
    fun a(): Int
    fun d(key: Any?): Int
    fun b(index: Int): Any
    fun c(index: Int): Any?
}
