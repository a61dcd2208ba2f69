// Stand-in: Compose UI text's TextAlign under the minified name h5.k_2, boxed as lowered code constructs it
// (h5.k_2(3)); u2.z7_2's Text reads its value as TextAlign's (1 Left, 2 Right, 3 Center, 4 Justify, 5 Start, 6 End).
package h5

class k_2(@JvmField val a: Int) {
    override fun equals(other: Any?) = other is k_2 && other.a == a
    override fun hashCode() = a
}
