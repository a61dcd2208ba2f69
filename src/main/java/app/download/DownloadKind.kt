package app.download

/** What a fullscreen media item shows: a photo, or a video (the close button then says "Close video"). */
enum class DownloadKind {
    PHOTO,
    VIDEO,
}
