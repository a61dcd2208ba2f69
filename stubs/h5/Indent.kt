// Stand-in: Compose UI text's TextAlign boxed under the readable name h5.Indent, as lowered code constructs it
// (new Indent(3)); the Text stand-in reads its int as TextAlign's (see h5.k_2).
package h5

class Indent(@JvmField val a: Int) {
    override fun equals(other: Any?) = other is Indent && other.a == a
    override fun hashCode() = a
}
