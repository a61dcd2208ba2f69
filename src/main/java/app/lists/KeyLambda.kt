package app.lists

import app.download.FullscreenMediaItem

/** The fullscreen viewer pager's page key (MediaPreviewLayout, kind 23): the id of the item on the page. */
class KeyLambda(private val kind: Int, private val items: List<*>) : Function1<Int, Any> {
    override fun invoke(page: Int): Any = (items[page] as FullscreenMediaItem).id
}
