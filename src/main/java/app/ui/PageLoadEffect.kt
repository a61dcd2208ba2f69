package app.ui

import app.download.FullscreenMediaLoadState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The fullscreen pager page's LaunchedEffect (HorizontalPhotoPageContent, keyed on the page, the page the
 * viewer opened on and the page's load state): the page the viewer opened on hands its load state to
 * [pageState], which the viewer's download and edit buttons read (its source). The last argument is the
 * compiled suspend lambda's completion.
 */
class PageLoadEffect(
    private val page: Int,
    private val initialPage: Int,
    private val loadState: FullscreenMediaLoadState,
    private val pageState: x2.c1_2<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (page == initialPage) {
            @Suppress("UNCHECKED_CAST")
            (pageState as x2.c1_2<Any?>).value = loadState
        }
    }
}
