package media

/** One photo or video of the image preview list (app.chat.PickerItemContent's page): its id, its Uri as text, and its kind. */
data class MediaItem(val id: String, val uri: String, val isVideo: Boolean = false)
