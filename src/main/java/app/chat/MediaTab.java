package app.chat;

/**
 * MediaTab as Java callers name it (DefaultValueSupplier, SearchStateAction, ChatActionRunner).
 * Kotlin callers see the typealias MediaTab = MediaSource; Java cannot see a typealias, so this
 * class hands out the enum's entries under that name.
 */
public final class MediaTab {
    public static final MediaSource Gallery = MediaSource.Gallery;
    public static final MediaSource Camera = MediaSource.Camera;
    public static final MediaSource Video = MediaSource.Video;

    private MediaTab() {}
}
