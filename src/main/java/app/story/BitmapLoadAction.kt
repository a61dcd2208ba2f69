/*
 * Downloads an image over HTTP with the shared client in CallNotifier, decodes it to a bitmap and
 * shows a call notification with it, unless that call was cancelled in the meantime. The other two
 * functions gate a one-shot duplex step on the call and session flags. processVideo runs its
 * callback at most once, and updateDuplexRole only raises a flag.
 */
package app.story

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.media.CallNotifier
import okhttp3.Request

private suspend fun loadBitmapFromUrl(url: String, callId: String, context: Context, callerName: String, isVideoCall: Boolean, hasUrl: Boolean) {
    // Any exception from the request or from decoding is turned into null here, and a null result
    // returns without a notification.
    val bitmap = runCatching {
        val request = Request.Builder().url(url).build()
        CallNotifier.httpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return@use null
            response.body?.byteStream()?.use { stream ->
                BitmapFactory.decodeStream(stream, null, BitmapFactory.Options().apply {
                    // ARGB_8888 with density scaling off keeps the bitmap's pixel size equal to
                    // the source image.
                    inPreferredConfig = Bitmap.Config.ARGB_8888; inScaled = false
                })
            }
        }
    }.getOrNull() ?: return

    // This check runs after the blocking download, so a cancellation made while the request was
    // running still suppresses the notification.
    if (callId in CallNotifier.cancelledCallIds) return
    CallNotifier.showCallNotification(context, callId, callerName, isVideoCall, hasUrl, bitmap)
}

suspend fun processVideo(player: q7.n_2, isCall: Boolean, isFinished: x2.c1_2<Boolean>, sessionState: Boolean, duplexState: x2.c1_2<Boolean>, duplexFlag: x2.c1_2<() -> Unit>) {
    (player as q7.b0).run {
        S(if (isCall) 0f else 1f)
        O(sessionState && !isFinished.value)
    }
    if (isFinished.value && sessionState && !duplexState.value) {
        // The guard is set before the callback runs, so later calls see true and skip it until
        // something resets it.
        duplexState.value = true
        duplexFlag.value()
    }
}

suspend fun updateDuplexRole(isCall: Boolean, isFinished: Boolean, message: String?, sessionState: x2.c1_2<Boolean>, duplexState: x2.c1_2<Boolean>, duplexFlag: x2.c1_2<Boolean>) {
    // The flag is set only when isCall, isFinished and sessionState are true, duplexState is false
    // and message is null. For example, message "x" leaves the flag unchanged.
    if (isCall && isFinished) { if (sessionState.value && !duplexState.value && message == null) duplexFlag.value = true }
}
