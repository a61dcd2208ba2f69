package app.coroutines

import app.grid.GridItem

/**
 * The comparison a lazy grid's binarySearch for a visible item takes (app.story.BackgroundTasks' remeasure, kind 14):
 * an item's distance from [index], 0 at the item itself.
 */
class IndexFilter2(private val index: Int, private val kind: Int) : (GridItem) -> Int {
    override fun invoke(item: GridItem): Int = item.index - index
}
