package app.remote

import android.graphics.Bitmap
import app.media.PushCallHelper
import app.media.RemoteFetch
import com.google.firebase.functions.FirebaseFunctions
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/** Calls the app makes for the signed-in account. */
object RemoteCalls {
    /**
     * Stores the device's messaging [token] for the account [uid] (its email as [extra]): PushCallHelper.saveFcmToken,
     * which takes the same three values from the sign-in and token-refresh paths. A failed write is thrown.
     */
    @JvmStatic suspend fun submit(token: String, uid: String, extra: String) =
        PushCallHelper.saveFcmToken(token, uid, extra)
}

/** Loads a remote bitmap (kind 1: RemoteFetch of the URL, as the notifications load theirs; null when it fails). */
class RemoteLoadTask(
    private val source: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? =
        runCatching { RemoteFetch(source) }.getOrNull()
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
