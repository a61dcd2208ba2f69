package viewmodel

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import media.MediaItem

/**
 * The image preview list's model (app.chat.PickerItemContent hands it to the page's handlers): the caption of each
 * item, the video that plays and its position, and the share of an item.
 */
class ImagePreviewViewModel : ViewModel() {
    val captions = mutableStateMapOf<String, String>()
    val playingId = mutableStateOf<String?>(null)
    val positionMs = mutableStateOf(0L)

    /** A tap on a video's play mark: it plays, or stops if it was playing. */
    fun togglePlayback(item: MediaItem) {
        playingId.value = if (playingId.value == item.id) null else item.id
        positionMs.value = 0L
    }

    /** The playing video reached [position] of [duration] ms; at its end it stops. */
    fun onPlaybackProgress(item: MediaItem, position: Long, duration: Long) {
        if (playingId.value != item.id) return
        positionMs.value = position
        if (duration in 1..position) playingId.value = null
    }

    fun setCaption(id: String, text: String) {
        captions[id] = text
    }

    /** Hands the item to the system's share sheet. */
    fun share(context: Context, item: MediaItem) {
        val send = Intent(Intent.ACTION_SEND)
            .setType(if (item.isVideo) "video/*" else "image/*")
            .putExtra(Intent.EXTRA_STREAM, Uri.parse(item.uri))
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
