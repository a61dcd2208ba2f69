package app.chat

/**
 * The source tab of the media picker: the gallery, the camera, or video. The wallpaper options
 * row selects Gallery and Video; a camera capture that yields nothing resets the tab to Camera.
 * EnumSwitchMaps2 (Java) switches on it as MediaSource, so the enum carries that name.
 */
enum class MediaSource {
    Gallery,
    Camera,
    Video,
}

typealias MediaTab = MediaSource
