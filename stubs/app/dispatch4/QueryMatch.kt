// Stand-in: firebase-firestore's core Query matching under the minified name app.dispatch4.t_2 (f(doc) = matches),
// and the comparator pool h0_2 whose kind 2 orders map entries by their values with the given comparator (the
// IndexBackfiller's "keep the first documents" sort).
package app.dispatch4

abstract class t_2 {
    abstract fun f(doc: hf.k_2): Boolean
}

class h0_2(private val comparator: java.util.Comparator<Any?>, private val kind: Int) : java.util.Comparator<Any?> {
    override fun compare(left: Any?, right: Any?): Int = when (kind) {
        2 -> comparator.compare((left as Map.Entry<*, *>).value, (right as Map.Entry<*, *>).value)
        else -> throw UnsupportedOperationException("h0_2 kind $kind is not written")
    }
}
