package app.story

import android.content.Context
import androidx.compose.runtime.MutableLongState
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.ensureActive
import okhttp3.OkHttpClient
import okhttp3.Request
import screens.cachedFileFor

/**
 * What the story poller (WalletCoroutine.pollUpdates) reads each second: the feed side that works
 * out the visible stories from the channels, permissions and story sets it is given, and emits them
 * (StoryFeedProducer.emitVisibleStories has this shape).
 */
fun interface PollSource {
    fun emitVisible(
        state: PollState,
        producer: ProducerScope<*>,
        lock: Any?,
        channels: List<*>,
        permissions: Map<*, *>,
        seen: Set<*>,
        hidden: Set<*>,
        banned: Set<*>,
        deleted: Set<*>,
        stories: Map<*, *>,
    )
}

/** Where each poll's visible stories go besides the producer (the feed's onStories). */
fun interface PollState {
    fun onStories(stories: List<*>)
}

/** One poll: the source emits the stories visible now. */
fun pollOnce(
    source: PollSource,
    state: PollState,
    producer: ProducerScope<*>,
    lock: Any?,
    channels: ArrayList<*>,
    permissions: LinkedHashMap<*, *>,
    seen: LinkedHashSet<*>,
    hidden: LinkedHashSet<*>,
    banned: LinkedHashSet<*>,
    deleted: LinkedHashSet<*>,
    stories: LinkedHashMap<*, *>,
) = source.emitVisible(state, producer, lock, channels, permissions, seen, hidden, banned, deleted, stories)

private val fileClient by lazy { OkHttpClient() }

/**
 * Downloads [url] into the cache as [name] (screens.findCachedFile finds it afterwards); while it
 * runs [received] counts the bytes and [total] holds the length the server gave (0 when unknown).
 * Stops when [scope] is cancelled; a partial file never counts as cached.
 */
fun fetchFile(context: Context, name: String, url: String, scope: CoroutineScope, received: MutableLongState, total: MutableLongState): File {
    val target = cachedFileFor(context, name, url)
    target.parentFile?.mkdirs()
    val partial = File(target.path + ".part")
    fileClient.newCall(Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("Download failed (${response.code}).")
        val body = response.body ?: throw IOException("Download failed.")
        total.longValue = body.contentLength().coerceAtLeast(0L)
        received.longValue = 0L
        partial.outputStream().use { out ->
            body.byteStream().use { input ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    scope.ensureActive()
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    received.longValue += n
                }
            }
        }
    }
    if (!partial.renameTo(target)) throw IOException("Could not save $name.")
    return target
}
