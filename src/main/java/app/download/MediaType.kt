package app.download

/**
 * Kind of a media page item. HorizontalPhotoPageContent switches on the ordinal: 0 shows a photo
 * page, 1 a video page (its comment), and LifecycleEventMap maps the same two entries.
 */
enum class MediaType {
    PHOTO,
    VIDEO,
}
