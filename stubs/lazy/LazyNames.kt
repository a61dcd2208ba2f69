// Stand-in: foundation's lazy-list names under the readable package lazy, for Java callers: LazyItemScope is
// the item scope (every v1.c_2 is one); LazyListScope(content) is LazyListIntervalContent, the list content
// that a LazyColumn's item provider builds from its content lambda (which gets the list scope as a v1.j_2).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package lazy

import androidx.compose.foundation.lazy.LazyListIntervalContent

interface LazyItemScope : androidx.compose.foundation.lazy.LazyItemScope

class LazyListScope private constructor(@JvmField val real: androidx.compose.foundation.lazy.LazyListScope) :
    v1.j_2, androidx.compose.foundation.lazy.LazyListScope by real {
    /** LazyListIntervalContent(content). */
    @Suppress("UNCHECKED_CAST")
    constructor(content: Function1<*, *>) : this(LazyListIntervalContent { (content as Function1<Any?, Any?>).invoke(v1.j_2.of(this)) })
}
