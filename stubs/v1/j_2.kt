// Stand-in: foundation's LazyListScope under the minified name v1.j_2; hands every call on to the real list
// scope (a LazyColumn/LazyRow adapter gives lowered list content j_2.of(scope)). Its minified members are item
// and items; item content from lowered code gets the item scope as a v1.c_2 and a wrapped composer.
package v1

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import x2.ComposeBridge

interface j_2 : LazyListScope {
    /** item(key, contentType, content). */
    fun q(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) = item(key, contentType, content)

    /** The same item(key, contentType, content) under its other minified name (LazyListContentBuilder's typing row). */
    fun p(key: Any?, contentType: Any?, content: @Composable LazyItemScope.() -> Unit) = item(key, contentType, content)

    /** item(key, contentType, content) with lowered content (a composable lambda taking the item scope as a v1.c_2). */
    fun q(key: Any?, contentType: Any?, content: ComposableLambda) {
        // Called through t1.LoweredContent: no cast to a Kotlin function type (its arity check).
        val body = t1.LoweredContent(content)
        item(key, contentType) { body(c_2.of(this), currentComposer, 0) }
    }

    /** items(count, key, contentType, itemContent) with lowered item content (scope, index, composer, changed). */
    fun r(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Any) = s(this, count, key, contentType, itemContent)

    /** The same items(count, key, contentType, itemContent) under the name app.lazy.f_2's callers use (the gallery grid). */
    fun p(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Any) = r(count, key, contentType, itemContent)

    /** The same items under its own name, as Kotlin lowered code calls it with a lowered composable lambda. */
    fun items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: ComposableLambda) =
        r(count, key, contentType, itemContent)

    companion object {
        /** The real list scope as a j_2. */
        @JvmStatic fun of(real: LazyListScope): j_2 = real as? j_2 ?: Scope(real)

        /** item(key, contentType, content) with R8's default mask (bit 0 key, bit 1 contentType); content is lowered. */
        @JvmStatic fun q(scope: LazyListScope, key: Any?, content: Any, mask: Int) {
            // Called through t1.LoweredContent: no cast to a Kotlin function type (its arity check).
            val body = t1.LoweredContent(content)
            scope.item(if (mask and 1 != 0) null else key) { body(c_2.of(this), currentComposer, 0) }
        }

        /** item(key, content) with R8's default mask, under its readable name (app.lazy.LazyListScope callers). */
        @JvmStatic fun item(scope: LazyListScope, key: Any?, content: Any, mask: Int) = q(scope, key, content, mask)

        /** items(count, key, itemContent); content is lowered (scope, index, composer, changed). */
        @JvmStatic fun s(scope: LazyListScope, count: Int, key: Function1<*, *>?, itemContent: Any) = s(scope, count, key, null, itemContent)

        private fun s(scope: LazyListScope, count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Any) {
            // Called through t1.LoweredContent: no cast to a Kotlin function type (its arity check).
            val body = t1.LoweredContent(itemContent)
            @Suppress("UNCHECKED_CAST")
            val keyOf = key as Function1<Int, Any>?
            @Suppress("UNCHECKED_CAST")
            val typeOf = contentType as Function1<Int, Any?>?
            scope.items(count, keyOf, { index -> typeOf?.invoke(index) }) { index -> body(c_2.of(this), index, currentComposer, 0) }
        }
    }

    private class Scope(val real: LazyListScope) : j_2, LazyListScope by real
}
