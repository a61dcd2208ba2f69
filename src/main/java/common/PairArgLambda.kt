package common

import media.MediaItem

/**
 * A page's placement callback that keeps the page's bounds in window (kind 13: app.chat.PickerItemContent hands it the
 * bounds holder and the page's item), under the item's id.
 */
class PairArgLambda(private val kind: Int, private val holder: j3.y_2<Any?, Any?>, private val item: MediaItem) : (Any?) -> Unit {
    override fun invoke(coordinates: Any?) {
        holder[item.id] = j4.c0_2.e(coordinates as androidx.compose.ui.layout.LayoutCoordinates, false)
    }
}
