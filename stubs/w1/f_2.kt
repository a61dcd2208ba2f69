// Stand-in: foundation's LazyGridScope under the minified name w1.f_2; hands every call on to the real grid
// scope (a LazyVerticalGrid adapter gives lowered grid content f_2.of(scope)). q(..) and p(..) are items(count, key, ..)
// with lowered item content (item scope as w1.i_2, index, composer, changed); c is its interval list, whose
// a(count, w1.e_2) adds an interval as items(..), and d the default span (one cell).
@file:Suppress("SEALED_INHERITOR_IN_DIFFERENT_MODULE", "SEALED_INHERITOR_IN_DIFFERENT_PACKAGE")

package w1

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.layout.IntervalList
import androidx.compose.foundation.lazy.layout.LazyLayoutIntervalContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import x2.ComposeBridge

interface f_2 : LazyGridScope {
    /** The grid's interval content behind this scope (a LazyGridIntervalContent is the scope the grid hands in). */
    fun content(): LazyLayoutIntervalContent<*> = ((this as? Scope)?.real ?: this) as LazyLayoutIntervalContent<*>

    /** The intervals (b = how many items). */
    fun j(): IntervalList<*> = content().intervals

    /** getKey(index). */
    fun k(index: Int): Any = content().getKey(index)

    /** getContentType(index). */
    fun i(index: Int): Any? = content().getContentType(index)

    /** items(count, key, contentType, itemContent) with lowered item content (LazyGridContent). */
    fun p(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>, itemContent: Any) {
        // Called through t1.LoweredContent: no cast to a Kotlin function type (its arity check).
        val body = t1.LoweredContent(itemContent)
        @Suppress("UNCHECKED_CAST")
        val keyOf = key as Function1<Int, Any>?
        @Suppress("UNCHECKED_CAST")
        val typeOf = contentType as Function1<Int, Any?>
        items(count, keyOf, null, typeOf) { index -> body(i_2.of(this), index, currentComposer, 0) }
    }

    /** The intervals that lowered content adds to (a(count, interval)). */
    val c: Intervals get() = Intervals(this)

    /** The interval list of a grid scope: a(count, interval) = items(count, key, span, contentType, item). */
    class Intervals(private val scope: LazyGridScope) {
        fun a(count: Int, interval: e_2) {
            // Called through t1.LoweredContent: no cast to a Kotlin function type (its arity check).
            val body = t1.LoweredContent(interval.item)
            @Suppress("UNCHECKED_CAST")
            val keyOf = interval.key as Function1<Int, Any>?
            @Suppress("UNCHECKED_CAST")
            val spanOf = interval.span as Function2<LazyGridItemSpanScope, Int, GridItemSpan>?
            @Suppress("UNCHECKED_CAST")
            val typeOf = interval.type as Function1<Int, Any?>
            scope.items(count, keyOf, spanOf?.let { span -> { index: Int -> span(this, index) } }, typeOf) { index ->
                body(i_2.of(this), index, currentComposer, 0)
            }
        }
    }

    companion object {
        /** The default span of an item: one cell. */
        @JvmField val d: Function2<LazyGridItemSpanScope, Int, GridItemSpan> = { _, _ -> GridItemSpan(1) }

        /** The real grid scope as an f_2. */
        @JvmStatic fun of(real: LazyGridScope): f_2 = real as? f_2 ?: Scope(real)

        /** items(count, key, itemContent); content is lowered. */
        @JvmStatic fun q(scope: LazyGridScope, count: Int, key: Function1<*, *>?, itemContent: Any) {
            // Called through t1.LoweredContent: no cast to a Kotlin function type (its arity check).
            val body = t1.LoweredContent(itemContent)
            @Suppress("UNCHECKED_CAST")
            val keyOf = key as Function1<Int, Any>?
            scope.items(count, keyOf) { index -> body(i_2.of(this), index, currentComposer, 0) }
        }
    }

    private class Scope(val real: LazyGridScope) : f_2, LazyGridScope by real
}

/** IntervalList.size under its minified name. */
val IntervalList<*>.b: Int get() = size
