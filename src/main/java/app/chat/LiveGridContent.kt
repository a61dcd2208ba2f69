/*
 * Fills a lazy grid's interval list. The first entry is fixed, keyed "live-camera", and shows
 * LiveCameraItemContent. One entry per element of items follows, each with a key and content type
 * derived by index and with content from UriListItemContent. An empty items list yields only the
 * live entry.
 */
package app.chat

import widgets.IndexedContentTypeLambda
import widgets.IndexedKeyLambda
import y1.b

/**
 * The camera-related fields go to the first slot, while the list and callbacks such as onDismiss,
 * onFooter and onScroll go to the per-item content.
 */
internal class LiveGridContent(
    @JvmField val items: List<AttachmentMediaItem>,
    @JvmField val isLandscape: Boolean,
    @JvmField val columnSpacing: Long,
    @JvmField val isGridEnabled: Boolean,
    @JvmField val recorderState: CameraViewState,
    @JvmField val hasHeader: Boolean,
    @JvmField val onHeaderClick: () -> Unit,
    @JvmField val onItemSelect: (Any) -> Unit,
    @JvmField val onEmptyClick: () -> Unit,
    @JvmField val onLongPress: (Any) -> Unit,
    @JvmField val onDrag: (Any) -> Unit,
    @JvmField val onBind: (Any, Any) -> Unit,
    @JvmField val showBadge: Boolean,
    @JvmField val onDismiss: Function2<Any?, Any?, Unit>,
    @JvmField val onFooter: Function2<Any?, Any?, Unit>,
    @JvmField val footerItems: List<android.net.Uri>,
    @JvmField val onScroll: Function1<Any?, Unit>,
) : Function1<y1.d_2, Unit> {
    override fun invoke(scope: y1.d_2) {
        val headerContent = LiveCameraItemContent(
            isLandscape, columnSpacing, isGridEnabled, recorderState, hasHeader, onHeaderClick, onItemSelect,
            onEmptyClick, onLongPress, onDrag, onBind, showBadge
        )
        // The header content is wrapped here, then wrapped again through v1.i_2 before it is
        // registered.
        val headerLambda = f3.s_2(headerContent, true, -1034167162)
        val liveKey = v1.h_2("live-camera", 0)
        val liveContentType = ContentTypeLambda(14)
        val liveItem = v1.i_2(headerLambda, 2)
        val liveItemLambda = f3.s_2(liveItem, true, 1062451479)
        val intervals = scope.b
        // The live camera preview occupies the first grid slot
        intervals.a(1, y1.c_2(liveKey, liveContentType, null, liveItemLambda))
        val keySelector = ItemKeyLambda(28)
        val size = items.size
        val keyByIndex = IndexedKeyLambda(16, keySelector, items)
        val contentTypeByIndex = IndexedContentTypeLambda(23, items)
        val itemContent = UriListItemContent(items, isLandscape, columnSpacing, onDismiss, onFooter, footerItems, onScroll)
        val itemLambda = f3.s_2(itemContent, true, -334987442)
        // The count is items.size, so index i in this interval maps to items[i] for key, content
        // type and content.
        intervals.a(size, y1.c_2(keyByIndex, contentTypeByIndex, null, itemLambda))
    }
}
