package app.chat

/**
 * A fullscreen page's report into the viewer's zoom flag (HorizontalPhotoPageContent): kind 6 from a photo
 * page, kind 7 from a video page; each hands on whether its page is zoomed, which stops the pager's paging.
 */
class StateUpdater(private val state: x2.c1_2<*>, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(zoomed: Any?) {
        @Suppress("UNCHECKED_CAST")
        (state as x2.c1_2<Any?>).value = zoomed as Boolean
    }
}
