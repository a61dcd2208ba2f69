package app.chat

import app.story.MultiActionCallback
import bare.X2 as x2

class LazyGridContent(val items: List<Any?>, val title: String, val showHeader: Boolean, val enabledFlag: Boolean, val stateE: x2.c1_2, val stateF: x2.c1_2, val stateV: x2.c1_2, val stateW: x2.c1_2) : (w1.f_2) -> Unit {
    override fun invoke(lazyGridScope: w1.f_2) {
        val keySelector = NavRouteLambda(26)
        val contentTypeSelector = NavRouteLambda(27)
        val size = items.size
        // Key and content type are looked up per index in items, so both stay aligned with size.
        val key = MultiActionCallback(28, keySelector, items)
        val contentType = MultiActionCallback(29, contentTypeSelector, items)
        val itemContent = SelectableItemContent(items, title, showHeader, enabledFlag, stateE, stateF, stateV, stateW)
        lazyGridScope.p(size, key, contentType, f3.s_2(itemContent, true, -1117249557))
    }

}
