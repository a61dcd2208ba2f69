package handlers

import media.MediaItem
import viewmodel.ImagePreviewViewModel

/** A playing video's position (kind 3: item, position and duration in ms) handed to the preview's model. */
class ViewModelHandler(private val viewModel: ImagePreviewViewModel, private val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(item: Any?, position: Any?, duration: Any?) {
        viewModel.onPlaybackProgress(item as MediaItem, position as Long, duration as Long)
    }
}
