/*
 * Holds three helpers for the call and push flow: a suspending write of a push token and an update
 * marker for a user id, a launcher that starts CallForegroundService with call details, and a poll
 * on that service's isRunning flag. awaitCallServiceFlag can follow startCallService to wait until
 * the service reports itself running.
 */
package app.media

import android.content.Context
import android.content.Intent
import app.firestore.FieldValues
import app.util2.MathHelpers
import com.google.firebase.firestore.FirebaseFirestore
import com.quatetix.messenger.util.CallForegroundService
import com.quatetix.messenger.util.isRunning
import kotlinx.coroutines.tasks.await

object PushCallHelper {
    suspend fun saveFcmToken(token: String, uid: String, spare: String) {
        FirebaseFirestore.d().b("users").n(uid)
            .g(mapOf("fcmToken" to token, "updatedAt" to FieldValues.b), cf.m0.c)
            .await()
    }
    fun startCallService(context: Context, callId: String, peerName: String, isVideo: Boolean, isScreenSharing: Boolean) {
        // When the check over callId and peerName returns true, nothing is started.
        if (MathHelpers.isBlankStrings(callId, "callId", peerName, "peerName", callId)) return
        context.startForegroundService(
            Intent(context, CallForegroundService::class.java)
                .putExtra("callId", callId)
                .putExtra("peerName", peerName)
                .putExtra("isVideo", isVideo)
                .putExtra("isScreenSharing", isScreenSharing)
        )
    }
    /**
     * Polls every 16 ms against an uptime deadline and returns the flag's final value. A timeout
     * of 500 allows about 31 waits, and a zero or negative timeout returns the current flag at
     * once.
     */
    suspend fun awaitCallServiceFlag(timeoutMillis: Long): Boolean {
        val deadline = android.os.SystemClock.uptimeMillis() + timeoutMillis
        while (!CallForegroundService.isRunning && android.os.SystemClock.uptimeMillis() < deadline) {
            kotlinx.coroutines.delay(16L)
        }
        return CallForegroundService.isRunning
    }
}
