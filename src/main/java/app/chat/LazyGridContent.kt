/*
 * Hands lazyGridScope.p the number of options, key and content-type callbacks built over the list,
 * and a wrapped SelectableItemContent that gets the list, title and every flag and state. The
 * count is read once for each invoke.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.story.MultiActionCallback

class LazyGridContent(val items: List<ChatBackgroundOption>, val title: String, val showHeader: Boolean, val enabledFlag: Boolean, val stateE: MutableState<Boolean>, val stateF: MutableState<Boolean>, val stateV: MutableState<Boolean>, val stateW: MutableState<Boolean>) : (w1.f_2) -> Unit {
    override fun invoke(lazyGridScope: w1.f_2) {
        val keySelector = NavRouteLambda(26)
        val contentTypeSelector = NavRouteLambda(27)
        val size = items.size
        val key = MultiActionCallback(28, keySelector, items)
        val contentType = MultiActionCallback(29, contentTypeSelector, items)
        val itemContent = SelectableItemContent(items, title, showHeader, enabledFlag, stateE, stateF, stateV, stateW)
        lazyGridScope.p(size, key, contentType, f3.s_2(itemContent, true, -1117249557))
    }

}
