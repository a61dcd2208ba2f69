// Stand-in: foundation's lazy-grid internals (LazyGridSpanLayoutProvider and LazyGridMeasuredLineProvider, internal in
// the library) under the readable names package app.grid uses: a line's first item and spans, and the constraints
// of a child placed at a start slot over a span (packed).
package app.grid

import androidx.compose.foundation.lazy.grid.GridItemSpan

interface SpanLayoutProvider {
    fun lineConfiguration(line: Int): LineConfiguration
}

class LineConfiguration(@JvmField val firstItemIndex: Int, @JvmField val spans: List<GridItemSpan>)

interface ChildConstraintsProvider {
    fun childConstraints(startSlot: Int, span: Int): Long
}

interface GridLineProvider : ChildConstraintsProvider

/** GridItemScope: the lazy-grid item scope that the w1 item adapter hands to item content (w1.i_2). */
typealias GridItemScope = w1.i_2
