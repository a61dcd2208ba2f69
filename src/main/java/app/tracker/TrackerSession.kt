package app.tracker

/**
 * Follows a running download (SyncActionCoroutine.downloadFile): told the share (0..1) of its bytes
 * that has come, as it comes.
 */
fun interface TrackerSession {
    fun onProgress(fraction: Float)
}
