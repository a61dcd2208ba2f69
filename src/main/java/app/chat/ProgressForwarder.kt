package app.chat

/**
 * The byte progress of a Saved Messages file upload (UploadCoroutine.uploadFile hands it to the uploader) as the
 * fraction [onProgress] takes: sent over total, 0 while the total is unknown.
 */
class ProgressForwarder(
    private val onProgress: (Float) -> Unit,
    private val mode: Int,
    private val kind: Int,
) : (Long, Long) -> Unit {
    override fun invoke(sent: Long, total: Long) {
        onProgress(if (total > 0L) (sent.toFloat() / total).coerceIn(0f, 1f) else 0f)
    }
}
