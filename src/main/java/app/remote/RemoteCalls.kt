package app.remote

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.functions.FirebaseFunctions
import java.net.URL
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/** Calls the app makes on its backend's callables. */
object RemoteCalls {
    /** Runs the callable [name] for the user [uid], with the user's [extra] data. */
    @JvmStatic suspend fun submit(name: String, uid: String, extra: Any?) {
        FirebaseFunctions.getInstance().getHttpsCallable(name).call(mapOf("uid" to uid, "extra" to extra)).await()
    }
}

/** Loads a remote bitmap (kind 1: the image at the URL; null when it cannot be read or decoded). */
class RemoteLoadTask(
    private val source: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? =
        runCatching { URL(source).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()
}

/**
 * A remote yes/no call (kind 0: the callable [name] with [argument]; true when it answers true). Callers bound
 * it by a timeout.
 */
class RemoteTask(
    private val name: String,
    private val argument: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean =
        FirebaseFunctions.getInstance().getHttpsCallable(name).call(argument).await().data == true
}
