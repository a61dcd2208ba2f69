/*
 * Holds the chosen media source and its byte progress; the defaults describe an idle state with
 * nothing loaded.
 */
package app.download

data class FullscreenMediaLoadState(
    val source: String? = null,
    val downloadedBytes: Long = 0L,
    val totalBytes: Long = 0L,
    val loading: Boolean = false
)
