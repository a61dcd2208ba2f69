// Stand-in: foundation's LazyStaggeredGridItemProviderImpl under the minified name y1.e_2 (the staggered grid's
// item provider, made from its state, interval content and the nearest-range key map): draws item index through
// its interval's content, pinned while the state pins it, and answers count, keys and content types.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package y1

import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItem
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScopeImpl
import androidx.compose.runtime.currentComposer
import x2.ComposeBridge

internal class e_2(@JvmField val a: v_2, @JvmField val b: d_2, @JvmField val c: c4.a_2) : x1.b0 {
    override fun e(index: Int, key: Any?, composer: x2.s_2, changed: Int) = ComposeBridge.call(composer, changed) {
        LazyLayoutPinnableItem(key, index, a.real.pinnedItems) {
            val itemComposer = currentComposer
            b.withInterval(index) { local, interval -> @Suppress("UNCHECKED_CAST")
                (interval.item as Function4<Any?, Int, Any?, Int, Unit>).invoke(LazyStaggeredGridItemScopeImpl, local, itemComposer, 0) }
        }
    }

    override fun a(): Int = b.itemCount

    override fun d(key: Any?): Int = c.m(key)

    override fun b(index: Int): Any = c.o(index) ?: b.getKey(index)

    override fun c(index: Int): Any? = b.getContentType(index)

    override fun equals(other: Any?) = other is e_2 && other.b == b

    override fun hashCode() = b.hashCode()
}
