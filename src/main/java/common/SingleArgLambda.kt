package common

import androidx.compose.runtime.MutableIntState
import media.MediaItem
import viewmodel.ImagePreviewViewModel

/**
 * app.chat.PickerItemContent's one-value callbacks, by kind: 3 keeps the page's measured height in its int state;
 * 4 is the play mark's tap, handed to the preview's model.
 */
class SingleArgLambda(private val target: Any?, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            3 -> (target as MutableIntState).intValue = ((value as i5.l).a and 0xFFFFFFFFL).toInt()
            else -> (target as ImagePreviewViewModel).togglePlayback(value as MediaItem)
        }
    }
}
