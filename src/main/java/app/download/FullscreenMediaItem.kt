/*
 * Describes one media entry for fullscreen viewing, with optional remote and local sources.
 */
package app.download

data class FullscreenMediaItem(
    val id: String,
    val type: DownloadKind,
    val remoteUrl: String?,
    val localUrl: String?,
    val fileName: String,
    val canEdit: Boolean
) {
    /**
     * Shorthand constructor for a VIDEO item that cannot be edited.
     */
    constructor(id: String, remoteUrl: String?, localUrl: String?, fileName: String) : this(
        id,
        DownloadKind.VIDEO,
        remoteUrl,
        localUrl,
        fileName,
        false
    )
}
