package com.quatetix.messenger.util

import android.content.Context
import android.os.SystemClock
import app.media.PushCallHelper
import kotlinx.coroutines.delay

// The call code starts, updates and waits for CallForegroundService through its companion: these are
// those members. The service itself reads the same extras (callId, peerName, isVideo, isScreenSharing).

@Volatile
private var serviceRunning = false

/**
 * True from the moment the service has gone foreground (onStartCommand) until it is destroyed or the
 * call reset stops it.
 */
var CallForegroundService.Companion.isRunning: Boolean
    get() = serviceRunning
    set(value) {
        serviceRunning = value
    }

/**
 * Starts the service that keeps the call alive in the background, or re-posts its notification: the
 * first commit's PushCallHelper.startCallService (the same extras; a blank callId starts nothing).
 */
fun CallForegroundService.Companion.start(
    context: Context,
    callId: String,
    peerName: String,
    isVideo: Boolean,
    isScreenSharing: Boolean,
) = PushCallHelper.startCallService(context, callId, peerName, isVideo, isScreenSharing)

/**
 * A running service takes a new start as an update: onStartCommand posts the notification again with
 * the service types of the new flags (screen sharing adds media projection).
 */
fun CallForegroundService.Companion.update(
    context: Context,
    callId: String,
    peerName: String,
    isVideo: Boolean,
    isScreenSharing: Boolean,
) = start(context, callId, peerName, isVideo, isScreenSharing)

/**
 * Waits (polling every 16 ms, at most [timeoutMillis]) until the service runs in the foreground with
 * the media-projection type, which screen capture needs from API 29. The last read decides.
 */
suspend fun CallForegroundService.Companion.awaitReady(timeoutMillis: Long): Boolean {
    val deadline = SystemClock.uptimeMillis() + timeoutMillis
    while (!mediaProjectionActive && SystemClock.uptimeMillis() < deadline) delay(16L)
    return mediaProjectionActive
}
