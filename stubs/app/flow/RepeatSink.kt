// Stand-in: foundation's NestedPrefetchScope (the nested prefetch of a lazy list) under the readable name
// app.flow.RepeatSink: count = nestedPrefetchItemCount (-1 when unset), emitInt = schedulePrefetch.
// The real scope is experimental API, so RepeatSink is an adapter made with RepeatSink.of(scope).
package app.flow

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.NestedPrefetchScope

interface RepeatSink {
    val count: Int
    fun emitInt(index: Int)

    companion object {
        @OptIn(ExperimentalFoundationApi::class)
        @JvmStatic fun of(scope: NestedPrefetchScope): RepeatSink = object : RepeatSink {
            override val count: Int get() = scope.nestedPrefetchItemCount
            override fun emitInt(index: Int) = scope.schedulePrefetch(index)
        }
    }
}
