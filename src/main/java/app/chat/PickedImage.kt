package app.chat

import android.net.Uri

/**
 * The image picked for the editor (UriSelectionHandler's pickedImageState): while one is set, a
 * newly picked image keeps the caption typed for it.
 */
data class PickedImage(val uri: Uri)
