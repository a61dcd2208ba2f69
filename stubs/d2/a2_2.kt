// Stand-in: a pool of foundation's composed-modifier blocks under the minified name d2.a2_2; kind 5 is
// animatedSelectionMagnifier's (the library's own lambda, private there: the magnifier centre animated, then the
// platform magnifier at it), handed the composer l3.a_2.a's composed modifier gives it.
package d2

import app.reflect.LibraryPrivates

class a2_2(private val first: Any?, private val second: Any?, private val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? {
        if (kind != 5) throw UnsupportedOperationException("d2.a2_2($kind) is not joined")
        val block = LibraryPrivates.construct(
            "androidx.compose.foundation.text.selection.SelectionMagnifierKt\$animatedSelectionMagnifier\$1", first, second,
        ) as Function3<Any?, Any?, Any?, Any?>
        return block.invoke(modifier, composer, changed)
    }
}
