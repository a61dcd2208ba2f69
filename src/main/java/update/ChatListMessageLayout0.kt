package update

import android.os.Handler
import androidx.compose.runtime.MutableFloatState
import app.state2.LongStateHolder

/**
 * The APK download's progress report (UpdateDownloader): each (downloaded, total) is posted to the main thread's
 * [handler], where it sets the downloaded and total byte counts and the done fraction (0 while the total is unknown).
 */
class ChatListMessageLayout0(
    @Suppress("unused") private val kind: Int,
    private val handler: Handler,
    private val downloadedBytes: LongStateHolder,
    private val totalBytes: LongStateHolder,
    private val fraction: MutableFloatState,
) : (Long, Long) -> Unit {
    override fun invoke(downloaded: Long, total: Long) {
        handler.post {
            downloadedBytes.longValue = downloaded
            if (total > 0L) totalBytes.longValue = total
            val known = totalBytes.longValue
            fraction.floatValue = if (known > 0L) (downloaded.toFloat() / known).coerceIn(0f, 1f) else 0f
        }
    }
}
